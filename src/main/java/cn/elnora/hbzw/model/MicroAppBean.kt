/*
 * Groups an optional list of MicroSubContent services under one type id and name; every field is
 * nullable.
 */
package cn.elnora.hbzw.model

data class MicroAppBean(val typeId:String?,val typeName:String?,val serviceList:List<MicroSubContent>?)
