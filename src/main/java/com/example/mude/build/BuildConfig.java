package com.example.mude.build;

public final class BuildConfig {
}
