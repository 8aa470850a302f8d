/*
 * Shows one level of an address book, lets the user pick entries, open deeper levels or search,
 * and returns the picks. onViewCreated shows the loading and asks AddressBookHelper for this
 * level's entries by fragmentId. addressBookData or onFailure then dismiss the loading. The
 * adapter reports each pick to onItemSelected, which keeps selectedBeans and the avatar bar in
 * step. Typing in the search input drops that selection, the search action asks the helper to
 * search, and submit sends selectedBeans back as JSON.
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
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import cn.elnora.hbzw.R
import cn.elnora.hbzw.activity.AddressBookActivity
import cn.elnora.hbzw.adapter.AddressBookAdapter
import cn.elnora.hbzw.base.BaseFragment
import cn.elnora.hbzw.databinding.FragmentAddressBookTwoBinding
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.AddressBookBean
import cn.elnora.hbzw.utils.AddressBookHelper
import cn.elnora.hbzw.utils.GsonUtils
import cn.elnora.hbzw.utils.KeyboardUtils
import cn.elnora.hbzw.utils.SPUtils
import cn.elnora.hbzw.widget.LinearLayoutDividerItemDecoration

/**
 * One level of the address book. Each deeper level is a new instance pushed onto the parent
 * fragment manager's back stack. The selection made here is returned to the activity as JSON.
 */
class AddressBookLevelFragment : BaseFragment<FragmentAddressBookTwoBinding>(), View.OnClickListener,
    AddressBookHelper.AddressBookInterface, AddressBookAdapter.SelectedItemClickListener {

    companion object {
        private const val TAG = "AddressBookFragment"
    }

    /**
     * Set from the "id" argument in initData. It is sent to getData and reused by root_directory
     * to open this level again.
     */
    private lateinit var fragmentId: String
    /**
     * Set from the "title" argument in initData and shown in the header.
     */
    private lateinit var title: String
    /**
     * Created in initViews. addressBookData calls setList on it, so initViews must have run before
     * any list arrives.
     */
    private lateinit var adapter: AddressBookAdapter

    /**
     * The view last reported as selected. While it is non-null, every edit of the search text
     * clears the selection.
     */
    private var selectedView: View? = null
    /**
     * Adapter position of selectedView, passed to notifyItemChanged when a search edit clears the
     * selection.
     */
    private var selectedPosition: Int = 0
    /**
     * Latest text of the search input, written by the watcher and read by the editor action.
     * Nothing is searched while it is empty.
     */
    private var searchText = ""
    /** The search input's watcher, replaced (not added again) each time search opens. */
    private var searchWatcher: TextWatcher? = null
    /**
     * Holds the set the adapter passed on its last selection. Submit serialises this set, not the
     * adapter's state.
     */
    private var selectedBeans: MutableSet<AddressBookBean> = mutableSetOf()

    /**
     * Receives the entries from AddressBookHelper. This fragment is passed to the helper in both
     * getData and searchTxlUser.
     */
    override fun addressBookData(list: List<AddressBookBean>?) {
        (hostContext as? AddressBookActivity)?.dismissLoading()
        // A null list is passed through as null.
        adapter.setList(list)
    }

    /**
     * Called by the adapter with one entry's new state and the adapter's whole set of selected
     * entries.
     */
    override fun onItemSelected(
        position: Int,
        isSelected: Boolean,
        bookBean: AddressBookBean,
        view: View,
        selectedItems: MutableSet<AddressBookBean>
    ) {
        // Remember the tapped view and position so a later search can clear this selection.
        if (isSelected) {
            viewBinding.selectColumn.visibility = View.VISIBLE
            KeyboardUtils.hiddenInput(hostContext, viewBinding.etSearch)
            selectedPosition = position
            selectedView = view
            Log.i(TAG, selectedItems.toString())
            // This keeps a reference to the adapter's set, not a copy. Later clear or remove calls
            // on selectedBeans therefore change that same set.
            selectedBeans = selectedItems

            // Clear first so the avatar row is rebuilt rather than appended to.
            viewBinding.personnelAvatar.removeAllViews()
            // Draws one default avatar per selected entry; only the count matters. For example,
            // three selected entries give three identical icons.
            selectedItems.forEachIndexed { index, _ ->
                val image = ImageView(context)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.CENTER
                image.setImageResource(R.drawable.default_avatar_icon)
                viewBinding.personnelAvatar.addView(image, index, layoutParams)
            }
        } else {
            // On deselect, the bar hides once selectedBeans is empty. The avatars are then redrawn
            // from the adapter's set.
            viewBinding.personnelAvatar.removeAllViews()
            // After a select, selectedBeans and selectedItems are the same set, so this removal
            // also changes what the loop below reads.
            selectedBeans.remove(bookBean)
            if (selectedBeans.size == 0) {
                viewBinding?.selectColumn?.visibility = View.GONE
                viewBinding?.personnelAvatar?.removeAllViews()
            }
            // Redraws one icon per entry still selected. For example, three picks followed by one
            // deselect leave two icons.
            selectedItems.forEachIndexed { index, _ ->
                val image = ImageView(context)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.CENTER
                image.setImageResource(R.drawable.default_avatar_icon)
                viewBinding.personnelAvatar.addView(image, index, layoutParams)
            }
            Log.i(TAG, selectedItems.toString())
        }
    }

    override fun initViews() {
        adapter = AddressBookAdapter()
        // A vertical, non-reversed list.
        val layoutManager = LinearLayoutManager(hostContext, RecyclerView.VERTICAL, false)
        viewBinding.list.layoutManager = layoutManager
        viewBinding.list.addItemDecoration(LinearLayoutDividerItemDecoration(hostContext))
        // Change animations are off, so notifyItemChanged on a selection redraws the row without a
        // cross-fade.
        viewBinding.list.apply {
            // Inside apply, a plain "adapter" would mean the RecyclerView's own property, so the
            // qualifier is needed to assign the fragment's adapter.
            adapter = this@AddressBookLevelFragment.adapter
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        // Inflated with the list as parent only for its layout params; it is not attached here
        // (false), and addFooterView adds it.
        val view = layoutInflater.inflate(R.layout.item_footer_view, viewBinding.list, false)
        adapter.apply {
            addFooterView(view)
            setOnItemClickListener { adapter, _, position ->
                val bookBean = adapter.getItem(position) as AddressBookBean
                val type = bookBean.type
                // Only type "2" entries open a sub-level; other taps do nothing here. The id and
                // name become the "id" and "title" that initData reads.
                if ("2" == type) {
                    val bundle = Bundle()
                    bundle.putString("id", bookBean.id)
                    bundle.putString("title", bookBean.name)
                    val fragment = AddressBookLevelFragment()
                    fragment.arguments = bundle
                    // The replace is added to the back stack, so back returns to this level with
                    // the pop animations.
                    parentFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.slide_in,  // enter
                            R.anim.slide_out,  // exit
                            R.anim.left_in,   // popEnter
                            R.anim.left_out)  // popExit
                        .addToBackStack(null)
                        .replace(R.id.container, fragment).commit()
                }
            }
            // Selection changes then come back to onItemSelected.
            setSelectedItemClickListener(this@AddressBookLevelFragment)
        }
    }

    override fun initData(view: View?) {
        val bundle = arguments
        // A missing argument becomes the string "null", because toString is called on the nullable
        // value. That string is then sent to getData unchanged.
        fragmentId = bundle?.getString("id").toString()
        title = bundle?.getString("title").toString()
        // Back, submit, close and search all go to onClick, which tells them apart by view id.
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.tvTitle.text = title
        viewBinding.submit.setOnClickListener(this)
        viewBinding.ivClose.setOnClickListener(this)
        viewBinding.ivSearch.setOnClickListener(this)
        adjustHeaderHeight()
    }

    // Sizes the header placeholder to the notch height, or the status bar height when no notch is stored.
    private fun adjustHeaderHeight() {
        var notchHeight = SPUtils.getInt("displayNotchHeight", 0);
        if (notchHeight == 0) {
            notchHeight = SPUtils.getInt("statusBarHeight", 0)
        }
        // The cast requires placeholderView's parent to be a RelativeLayout.
        val layoutParams = viewBinding.placeholderView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = notchHeight
        viewBinding.placeholderView.layoutParams = layoutParams
    }

    /**
     * Picks the action by the clicked view's id; a null view matches no branch.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Reopens the current level as a new back-stack entry with the same id and title.
            R.id.root_directory -> {
                val bundle = Bundle()
                bundle.putString("id", fragmentId)
                bundle.putString("title", title)
                val fragment = AddressBookLevelFragment()
                fragment.arguments = bundle
                parentFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_in,  // enter
                        R.anim.slide_out,  // exit
                        R.anim.left_in,   // popEnter
                        R.anim.left_out)  // popExit
                    .addToBackStack(null)
                    .replace(R.id.container, fragment).commit()
            }
            // Pops this level, so the previous one returns with the popEnter and popExit
            // animations given when it was pushed.
            R.id.iv_back -> parentFragmentManager.popBackStack()
            R.id.submit -> {
                // The selection goes back under the "userId" extra with RESULT_OK, and the
                // activity then finishes.
                val jsonArr = GsonUtils.toJson(selectedBeans)
                Log.i("AddressBookTwoFragment", jsonArr)
                val intent = Intent()
                intent.putExtra("userId", jsonArr)
                // With no attached activity, the safe calls skip both the result and the finish.
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
            // Finishes without calling setResult here, so this path returns no selection.
            R.id.iv_close -> activity?.finish()
            // Switches the header into search mode. Focus and keyboard are posted so they run
            // after the input has become visible.
            R.id.iv_search -> {
                viewBinding.tvTitle.visibility = View.GONE
                viewBinding.etSearch.visibility = View.VISIBLE
                viewBinding.ivSearch.visibility = View.GONE
                viewBinding.etSearch.post(Runnable {
                    viewBinding?.etSearch?.setFocusable(true)
                    viewBinding?.etSearch?.setFocusableInTouchMode(true)
                    viewBinding?.etSearch?.requestFocus()
                    KeyboardUtils.showInput(hostContext, viewBinding.etSearch)
                })
                // Opening search three times still leaves exactly one watcher on the input.
                viewBinding.etSearch.removeTextChangedListener(searchWatcher)
                searchWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    // Any edit drops the current selection, because the list content no longer
                    // matches it. Emptying the text leaves search mode.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Stored before the checks below, so a search action sent afterwards uses
                        // the newest text.
                        searchText = s.toString()
                        if (selectedView != null) {
                            // If selectedBeans is the adapter's own set from onItemSelected, this
                            // also empties the adapter's selection.
                            selectedBeans.clear()
                            viewBinding.selectColumn.visibility = View.GONE
                            selectedView?.isSelected = false
                            adapter.notifyItemChanged(selectedPosition)
                            adapter.notifyDataSetChanged()
                        }
                        if (TextUtils.isEmpty(searchText)) {
                            viewBinding.tvTitle.visibility = View.VISIBLE
                            viewBinding.etSearch.visibility = View.GONE
                            viewBinding.ivSearch.visibility = View.VISIBLE
                            // Hidden and no longer focusable, so the input can't keep the focus or
                            // the keyboard while the title shows.
                            viewBinding.etSearch.isFocusable = false
                            viewBinding.etSearch.isFocusableInTouchMode = false
                            KeyboardUtils.hiddenInput(hostContext, viewBinding.etSearch)
                        } else {
                            viewBinding.tvTitle.visibility = View.GONE
                            viewBinding.etSearch.visibility = View.VISIBLE
                            viewBinding.ivSearch.visibility = View.GONE
                            viewBinding.etSearch.post(Runnable {
                                viewBinding?.etSearch?.setFocusable(true)
                                viewBinding?.etSearch?.setFocusableInTouchMode(true)
                                viewBinding?.etSearch?.requestFocus()
                                KeyboardUtils.showInput(hostContext, viewBinding.etSearch)
                            })
                        }
                    }

                    override fun afterTextChanged(s: Editable) {

                    }
                }
                viewBinding.etSearch.addTextChangedListener(searchWatcher)
                // An EditText holds a single editor action listener, so each time search opens
                // this one replaces the previous listener.
                viewBinding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                        // The search runs with non-empty text on the keyboard's search action (no
                        // key event) or on key-up. Key-down returns true too, so the action counts
                        // as handled.
                        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (event == null || event.action == KeyEvent.ACTION_UP) {
                                if (!TextUtils.isEmpty(searchText)) {
                                    // A null helper instance means no search is sent. The result
                                    // comes back through this fragment's callbacks.
                                    AddressBookHelper.getInstance()?.searchTxlUser(
                                        searchText, this@AddressBookLevelFragment
                                    )
                                }
                            }
                            return true
                        }
                        return false
                    }
                })
            }
        }
    }

    /**
     * On failure, only the loading is dismissed; the list keeps its current content.
     */
    override fun onFailure(data: ResponseData<JsonObject>?) {
        (hostContext as? AddressBookActivity)?.dismissLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (hostContext as? AddressBookActivity)?.showLoading()
        // fragmentId is lateinit, so initData must have set it by now, or reading it throws.
        AddressBookHelper.getInstance()?.getData(fragmentId, this@AddressBookLevelFragment)
    }
}
