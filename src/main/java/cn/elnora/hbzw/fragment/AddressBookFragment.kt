/*
 * Shows the address book as a list with a root directory entry, a search field and a bar of
 * selected people, and returns the chosen entries to the calling activity. Items of type "2" and
 * the root entry open an AddressBookLevelFragment in R.id.container on the back stack. Search text
 * goes to AddressBookHelper on the keyboard's search action, with this fragment passed as the
 * AddressBookInterface, whose addressBookData fills the adapter. Selection changes arrive through
 * onItemSelected and rebuild the avatar row, while any edit to the search text drops the whole
 * selection. Submit serializes the selected set into the result intent and finishes the activity.
 */
package cn.elnora.hbzw.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import cn.elnora.hbzw.R
import cn.elnora.hbzw.adapter.AddressBookAdapter
import cn.elnora.hbzw.base.BaseFragment
import cn.elnora.hbzw.databinding.FragmentAddressBookBinding
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.AddressBookBean
import cn.elnora.hbzw.utils.AddressBookHelper
import cn.elnora.hbzw.utils.GsonUtils
import cn.elnora.hbzw.utils.KeyboardUtils
import cn.elnora.hbzw.utils.SPUtils
import cn.elnora.hbzw.widget.LinearLayoutDividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject

open class AddressBookFragment : BaseFragment<FragmentAddressBookBinding>(), View.OnClickListener,
        AddressBookHelper.AddressBookInterface, AddressBookAdapter.SelectedItemClickListener {
    /**
     * Set in initRecyclerView, so addressBookData, the search watcher and item callbacks need that
     * method to have run first.
     */
    private lateinit var addressBookAdapter: AddressBookAdapter
    /**
     * Adapter position of the most recently selected row, refreshed when a search edit clears the
     * selection.
     */
    private var selectedPosition = 0
    /**
     * Row view of the latest selection; a non-null value tells the search watcher that a selection
     * exists to undo.
     */
    private var selectedView: View? = null
    /**
     * Mirrors the search field's current text and is what the editor action sends as the query.
     */
    private var searchKeyword: String = ""
    /** The search input's watcher, replaced (not added again) each time search opens. */
    private var searchWatcher: TextWatcher? = null
    /**
     * After the first selection this holds the same set object the adapter passes in, not a copy,
     * so clearing or removing here changes that set too.
     */
    private var selectedBeans = mutableSetOf<AddressBookBean>()

    /**
     * Only entries of type "2" drill down; the new level gets the entry's id and name as its
     * arguments, and the back stack lets Back return to this list.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val bookBean = adapter.getItem(position) as AddressBookBean
        if ("2" == bookBean.type) {
            val bundle = Bundle()
            bundle.putString("id", bookBean.id)
            bundle.putString("title", bookBean.name)
            val levelFragment = AddressBookLevelFragment().apply {
                arguments = bundle
            }
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.left_in, R.anim.left_out)
                .addToBackStack(null)
                .replace(
                R.id.container, levelFragment
            ).commit()
        }
    }

    /**
     * isSelected is true on select and false on deselect. position is kept so the row can be
     * refreshed when a search edit drops the selection.
     */
    override fun onItemSelected(
            position: Int,
            isSelected: Boolean,
            bookBean: AddressBookBean,
            view: View,
            selectedItems: MutableSet<AddressBookBean>,
    ) {
        // Rebuilds the avatar row from scratch with one default icon per selected item, so three
        // selected people give icons at indexes 0, 1 and 2.
        if (isSelected) {
            viewBinding.selectColumn.visibility = View.VISIBLE
            KeyboardUtils.hiddenInput(hostContext, viewBinding.etSearch)
            selectedPosition = position
            selectedView = view
            Log.i("AddressBookFragment", selectedItems.toString())
            selectedBeans = selectedItems
            viewBinding.personnelAvatar.removeAllViews()
            selectedItems.forEachIndexed { index, s ->
                val imageView = ImageView(context)
                val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.CENTER
                imageView.setImageResource(R.drawable.default_avatar_icon)
                viewBinding.personnelAvatar.addView(imageView, index, layoutParams)
            }
        } else {
            // The row is emptied before removal, so the icons added below come only from the set
            // the adapter passed in.
            viewBinding.personnelAvatar.removeAllViews()
            selectedBeans.remove(bookBean)
            // The selection bar hides once the last person is removed.
            if (selectedBeans.size == 0) {
                viewBinding.selectColumn.visibility = View.GONE
                viewBinding.personnelAvatar.removeAllViews()
            }
            selectedItems.forEachIndexed { index, s ->
                val imageView = ImageView(context)
                val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.CENTER
                imageView.setImageResource(R.drawable.default_avatar_icon)
                viewBinding.personnelAvatar.addView(imageView, index, layoutParams)
            }
            Log.i("AddressBookFragment", selectedItems.toString())
        }

    }


    /**
     * Leaves the root directory view for the results list and replaces the adapter's data with the
     * given list.
     */
    override fun addressBookData(list: List<AddressBookBean>?) {
        viewBinding.rootDirectory.visibility = View.GONE
        viewBinding.list.visibility = View.VISIBLE
        addressBookAdapter.setList(list)
    }

    override fun onFailure(responseData: ResponseData<JsonObject>?) {
    }

    override fun initRecyclerView() {
        addressBookAdapter = AddressBookAdapter()
        val linearLayoutManager = LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false)
        viewBinding.list.layoutManager = linearLayoutManager
        viewBinding.list.addItemDecoration(LinearLayoutDividerItemDecoration(hostContext))
        viewBinding.list.adapter = addressBookAdapter
        (viewBinding.list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // The footer is inflated against the list for its layout params but not attached, because
        // the adapter adds it.
        val footerView = layoutInflater.inflate(R.layout.item_footer_view, viewBinding.list, false)
        addressBookAdapter.addFooterView(footerView)
        addressBookAdapter.setOnItemClickListener { adapter, _, position ->
            onItemClick(adapter, position)
        }
        addressBookAdapter.setSelectedItemClickListener(this)
    }


    override fun initViews(view: View?) {
        viewBinding.rootDirectory.setOnClickListener(this)
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.ivSearch.setOnClickListener(this)
        viewBinding.submit.setOnClickListener(this)
        // Reads stored heights, so it depends on SPUtils already holding them.
        applyTopInset()
    }

    private fun focusSearchInput() {
        // Focus has to be enabled again here, since the empty-keyword path turns it off and
        // requestFocus fails on a view that cannot take focus.
        viewBinding.etSearch.isFocusable = true
        viewBinding.etSearch.isFocusableInTouchMode = true
        viewBinding.etSearch.requestFocus()
        KeyboardUtils.showInput(hostContext, viewBinding.etSearch)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_search -> {
                viewBinding.tvTitle.visibility = View.GONE
                viewBinding.etSearch.visibility = View.VISIBLE
                viewBinding.ivSearch.visibility = View.GONE
                // Posting delays focus and the keyboard until the field, just made visible, has
                // been laid out.
                viewBinding.etSearch.post {
                    focusSearchInput()
                }
                // Removing the previous watcher first keeps repeated taps on the search icon from
                // stacking watchers that would each run on every edit.
                viewBinding.etSearch.removeTextChangedListener(searchWatcher)
                searchWatcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {

                        }
                        override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                            searchKeyword = s.toString()
                            // Any edit while something is selected drops the whole selection and
                            // refreshes the list, so selections never carry over between searches.
                            if (selectedView != null) {
                                selectedBeans.clear()
                                viewBinding.selectColumn.visibility = View.GONE
                                selectedView?.isSelected = false
                                addressBookAdapter.notifyItemChanged(selectedPosition)
                                addressBookAdapter.notifyDataSetChanged()
                            }
                            // Clearing the text leaves search mode: the title, search icon and
                            // root entry return, the list hides, and the field stops taking focus.
                            if (TextUtils.isEmpty(searchKeyword)) {
                                viewBinding.rootDirectory.visibility = View.VISIBLE
                                viewBinding.list.visibility = View.GONE
                                viewBinding.tvTitle.visibility = View.VISIBLE
                                viewBinding.etSearch.visibility = View.GONE
                                viewBinding.ivSearch.visibility = View.VISIBLE
                                viewBinding.etSearch.isFocusable = false
                                viewBinding.etSearch.isFocusableInTouchMode = false
                                KeyboardUtils.hiddenInput(hostContext, viewBinding.etSearch)
                            } else {
                                viewBinding.tvTitle.visibility = View.GONE
                                viewBinding.etSearch.visibility = View.VISIBLE
                                viewBinding.ivSearch.visibility = View.GONE
                                viewBinding.etSearch.post {
                                    focusSearchInput()
                                }
                            }
                        }
                        override fun afterTextChanged(s: Editable) {

                        }
                    }
                viewBinding.etSearch.addTextChangedListener(searchWatcher)
                viewBinding.etSearch.setOnEditorActionListener { textView, actionId, event -> onSearchEditorAction(textView, actionId, event) }
            }
            // Opens the top level with an empty id and a fixed title.
            R.id.root_directory -> {
                val bundle = Bundle()
                bundle.putString("id", "")
                bundle.putString("title", "示例机关")
                val levelFragment = AddressBookLevelFragment().apply {
                    arguments = bundle
                }
                parentFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.left_in, R.anim.left_out).addToBackStack(null)
                    .replace(
                        R.id.container,
                        levelFragment
                    ).commit()
            }
            R.id.iv_back -> {
                activity?.finish()
            }
            // Sends the selected set, serialized to JSON, back under the extra "userId" with
            // RESULT_OK, then closes the activity.
            R.id.submit -> {
                val json = GsonUtils.toJson(selectedBeans)
                Log.i("AddressBookFragment",json)
                val intent = Intent().apply {
                    putExtra("userId", json)
                }
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }
    }

    private fun onSearchEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Reacts only to an unspecified or search action. Other actions are left to the default
        // handling.
        val isSoftKey = actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH
        return if (!isSoftKey) {
            false
        } else {
            // The keyboard's search action comes without a key event. A key press searches only on
            // key-up, which avoids a second query for its down event. An empty keyword never
            // triggers a search.
            if ((event == null || event.action == KeyEvent.ACTION_UP) && !TextUtils.isEmpty(searchKeyword)) {
                // Passes this fragment as the callback for the search results.
                AddressBookHelper.getInstance()?.searchTxlUser(searchKeyword,this@AddressBookFragment)
            }
            true
        }
    }
    
    private fun applyTopInset() {
        // Falls back to the stored status bar height when no notch height is known
        val statusBarHeight = SPUtils.getInt("displayNotchHeight", 0)
        val actualTopOffset = if (statusBarHeight == 0) SPUtils.getInt("statusBarHeight", 0) else statusBarHeight
        // The cast requires the placeholder to sit inside a RelativeLayout.
        val pr = viewBinding.placeholderView.layoutParams as RelativeLayout.LayoutParams
        // For example, a notch height of 0 and a stored status bar height of 72 make the
        // placeholder 72 pixels tall, while a notch height of 96 makes it 96.
        pr.height = actualTopOffset
        viewBinding.placeholderView.layoutParams = pr
    }
}
