/*
 * Lets the user view and edit the remark and description stored for one contact, whose id comes
 * from the launching intent. On start it requests the saved values with the tag "getLxrBz" and
 * writes them into the two input fields. Text watchers copy every edit into the remark and
 * description properties, and the title bar's icon 3 checks both before posting them as JSON with
 * the tag "save". Both requests report back to this activity as the listener, so onSuccess tells
 * them apart only by the tag string, and a successful save closes the screen.
 */
package cn.elnora.hbzw.activity

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityPersonalInfoNoteBinding
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.RemarkBean
import cn.elnora.hbzw.utils.GsonUtils
import cn.elnora.hbzw.widget.AppTitleLayout
import com.google.gson.JsonObject
import com.hjq.toast.ToastUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class PersonalInfoNoteActivity : BaseActivity<ActivityPersonalInfoNoteBinding>(),
AppTitleLayout.OnIconClickListener, HttpRequestListener<JsonObject> {

    /**
     * Mirrors the remark field through its text watcher; saveRemark sends this copy, not the field
     * itself.
     */
    private var remark:String=""

    private var description:String=""

    private var contactId:String=""

    override fun initData() {
        loadRemark()
    }

    override fun initView() {
        // Fills contactId, which both loadRemark and saveRemark send to the server.
        contactId=intent.getStringExtra("id").toString()
        binding.title.setOnIconClickListener(this)
        binding.remark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                remark=s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.description.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                description=s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Returns true for Enter key events so the default editor action is skipped; any other
        // action returns false and is handled normally.
        binding.remark.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                return@setOnEditorActionListener true
            }
            false
        }
        // Replaces all existing filters on the remark field with a single 24-character cap, so
        // pasting 30 characters keeps only the first 24.
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = InputFilter.LengthFilter(24)
        binding.remark.filters=filters
    }

    //标题栏图标点击
    override fun onclickIcon(view: View, index: Int) {
        when (index) {
            0 -> {
                finish()
            }
            // Both fields must be non-empty, checked in order, so with an empty remark only the
            // remark toast shows and nothing is sent.
            3->{
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.show("请填写备注")
                } else if (TextUtils.isEmpty(description)) {
                    ToastUtils.show("请填写描述")
                } else {
                    saveRemark()
                }
            }
        }
    }

    override fun onSuccess(requestMethod: String?, t: JsonObject?) {
        hideLoading()
        if (requestMethod == "save") {
            finish()
            Log.d(TAG, "t:$t")
        } else if (requestMethod == "getLxrBz") {
            if (t != null) {
                // Reads the "data" object of the response into a RemarkBean.
                val data: RemarkBean ?= GsonUtils.jsonToBean(t.getAsJsonObject("data"),
                    RemarkBean::class.java)
                // Setting the text fires the text watchers, so the loaded values land in remark
                // and description and count as filled when saving.
                binding.remark.text=Editable.Factory.getInstance().newEditable(data!!.remark)
                binding.description.text=Editable.Factory.getInstance().newEditable(data!!.description)
            }

        }
    }

    override fun onFailure(responseData: ResponseData<JsonObject>?) {
        hideLoading()
        if (responseData?.msg == "save") {
            Log.d(TAG, "t:" + responseData!!.data)
        } else if (responseData?.msg == "getLxrBz") {
            Log.d(TAG, "t:" + responseData!!.data)
        }
    }

    /**
     * Runs without showLoading, yet onSuccess and onFailure still call hideLoading for its tag.
     */
    private fun loadRemark() {
        val httpRequestClient = HttpRequestClient.getInstance()
        val call = httpRequestClient.service.getContactRemark(contactId)
        httpRequestClient.subscribe(call, "getLxrBz", this)
    }

    private fun saveRemark(){
        showLoading()
        val jsonObject = JSONObject()

        //'联系人ID'
        jsonObject.put("contactPersonId", contactId)
        //'备注'
        jsonObject.put("remark", remark)
        //'描述'
        jsonObject.put("description", description)

        // Sends a UTF-8 JSON body with the keys contactPersonId, remark and description.
        val body: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        val httpRequestClient = HttpRequestClient.getInstance()
        val call = httpRequestClient.service.saveTxlRemark(body)
        httpRequestClient.subscribe(call, "save", this)
    }
}
