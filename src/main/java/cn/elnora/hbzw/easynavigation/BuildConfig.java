package cn.elnora.hbzw.easynavigation;

public final class BuildConfig {
}
