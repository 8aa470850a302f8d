/*
 * Declares an empty class whose companion object has no members.
 */
package cn.elnora.hbzw.db

class DataBaseManagement  {
    companion object{}
}
