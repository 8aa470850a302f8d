/*
 * Shows a ContactsFragment nested in this fragment's container view, with all setup done in
 * initData.
 */
package cn.elnora.hbzw.fragment

import android.annotation.SuppressLint
import android.view.View
import cn.elnora.hbzw.R
import cn.elnora.hbzw.base.BaseFragment
import cn.elnora.hbzw.databinding.FragmentContactsMainBinding

class ContactsMainFragment : BaseFragment<FragmentContactsMainBinding>() {

    override fun initViews() {
    }

    @SuppressLint("CommitTransaction")
    override fun initData(view: View) {
        // replace removes any fragment already in the container, so repeated calls still leave one
        // fresh ContactsFragment, and commit applies it asynchronously.
        childFragmentManager.beginTransaction().replace(R.id.container, ContactsFragment()).commit()
    }

}
