package cn.elnora.hbzw.utils;

/**
 * <p>描述：空类</p>
 */

public final class EmptyPlaceholderC {
}
