package cn.elnora.hbzw.http;

public class HostManager {
}
