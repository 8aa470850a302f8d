/*
 * Hosts the address book screen: initView adds a new AddressBookFragment into the container view,
 * and initData loads nothing.
 */
package cn.elnora.hbzw.activity

import cn.elnora.hbzw.R
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityAddressBookBinding
import cn.elnora.hbzw.fragment.AddressBookFragment

/**
 * 通讯录
 */
class AddressBookActivity : BaseActivity<ActivityAddressBookBinding>() {

    override fun initView() {
        supportFragmentManager.beginTransaction()
            .add(R.id.container,AddressBookFragment())
            .commit()
    }

    override fun initData() {
    }
}
