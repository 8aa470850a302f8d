package com.lanbetec;

public final class BuildConfig {
}
