/*
 * Declares an empty final class with no members in this package.
 */
package cn.elnora.hbzw.widget;

public final class WidgetConstants {
}
