package cn.elnora.hbzw;

public final class BuildConfig {
}
