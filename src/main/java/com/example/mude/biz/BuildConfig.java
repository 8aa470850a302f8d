package com.example.mude.biz;

public final class BuildConfig {
}
