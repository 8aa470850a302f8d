package cn.elnora.ocr;

public final class BuildConfig {
}
