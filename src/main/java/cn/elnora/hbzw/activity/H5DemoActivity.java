/*
 * Debug screen for loading web pages: the user types or scans an address, which opens
 * WebContainerActivity with a LinkInfo under the extra "data". Each address that is opened is also
 * saved to a most-recent-first history, stored as a JSON list of SheetItem under the SPUtils key
 * "url_history". The same history fills the RecyclerView, and tapping a row copies its address
 * back into the input. The set-IP button writes the input to the "debugIp" key and closes the
 * screen. initData uses historyList, so it must run after initViews has assigned it.
 */
package cn.elnora.hbzw.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.adapter.ChooseDialogAdapter;
import cn.elnora.hbzw.app.CtyApplication;
import cn.elnora.hbzw.base.BaseActivity;
import cn.elnora.hbzw.databinding.ActivityH5DemoBinding;
import cn.elnora.hbzw.model.LinkInfo;
import cn.elnora.hbzw.model.SheetItem;
import cn.elnora.hbzw.utils.CommonUtils;
import cn.elnora.hbzw.utils.GsonUtils;
import cn.elnora.hbzw.utils.LinkInfoUtils;
import cn.elnora.hbzw.utils.PermissionUtils;
import cn.elnora.hbzw.utils.SPUtils;
import cn.elnora.hbzw.utils.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class H5DemoActivity extends BaseActivity<ActivityH5DemoBinding> implements View.OnClickListener {


    /**
     * History rows, bound to historyAdapter in initData.
     */
    private RecyclerView historyList;
    /**
     * Adapter holding the SheetItem history; it stays null until initData runs, which is why
     * saveUrlToHistory checks it.
     */
    private ChooseDialogAdapter historyAdapter;

    @Override
    protected void initViews() {
        scanButton = findViewById(R.id.iv_scan);
        scanButton.setOnClickListener(this);
        urlInput = findViewById(R.id.et_input_url);
        checkAppButton = findViewById(R.id.btn_check_app);
        checkAppButton.setOnClickListener(this);
        lookDemoButton = findViewById(R.id.btn_look_demo);
        lookDemoButton.setOnClickListener(this);
        setIpButton = findViewById(R.id.btn_set_ip);
        setIpButton.setOnClickListener(this);
        historyList = findViewById(R.id.rv_url_history);
        // The set-IP button is made visible only when CtyApplication.isInitialized is false;
        // otherwise it keeps the visibility its layout gives it.
        if (!CtyApplication.isInitialized) {
            setIpButton.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_work_test).setOnClickListener(this);
        ViewUtils.matchDisplayNotch(this);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyList.setLayoutManager(layoutManager);
        // The adapter starts with no data; the stored history is loaded a few lines below.
        historyAdapter = new ChooseDialogAdapter(R.layout.item_look_history, null);
        historyList.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // saveUrlToHistory stores each address as the item's name, so the name is what
                // goes back into the input.
                SheetItem sheetItem = (SheetItem) adapter.getItem(position);
                if (sheetItem != null) {
                    urlInput.setText(sheetItem.getName());
                }
            }
        });
        // A missing or empty stored value skips parsing and leaves the list empty.
        String cacheList = SPUtils.getString("url_history");
        if (!TextUtils.isEmpty(cacheList)) {
            List<SheetItem> list = GsonUtils.jsonToList(cacheList, SheetItem.class);
            historyAdapter.setList(list);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // A fresh LinkInfo is built on every click, but only the two web-container branches fill
        // and send it.
        LinkInfo linkInfo = new LinkInfo();
        switch (v.getId()) {
            case R.id.iv_scan:
                // Drops taps that come too soon after the previous one, so a double tap cannot
                // open the camera permission flow twice.
                if (CommonUtils.isNotFastClick()) {
                    PermissionUtils.getInstance().requestPermission(this, new PermissionUtils.OnRequestPermissionListener() {
                        @Override
                        public void onGranted() {
                            // Request code 1 is the value onActivityResult checks for a scan
                            // result.
                            startActivityForResult(new Intent(H5DemoActivity.this, CaptureActivity.class), 1);
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.show("权限拒绝，无法使用");
                        }
                    }, Manifest.permission.CAMERA);
                }
                break;
            case R.id.btn_check_app: {
                // The input is trimmed, so text made only of spaces counts as empty and triggers
                // the toast and early return.
                String linkUrl = urlInput.getText().toString().trim();
                if (TextUtils.isEmpty(linkUrl)) {
                    ToastUtils.show("请输入调试地址");
                    return;
                }
                // The address enters the history before the web page opens, so it is kept even if
                // loading it fails.
                saveUrlToHistory(linkUrl);
                linkInfo.setTitle("调试");
                linkInfo.setLinkUrl(linkUrl);
                intent = new Intent(v.getContext(), WebContainerActivity.class);
                intent.putExtra("data", linkInfo);
                startActivity(intent);
            }
            break;
            case R.id.btn_look_demo:
                linkInfo.setTitle("Demo");
                linkInfo.setLinkUrl("https://h5.example:10443/jssdk/demo/html/index.html");
                // Unlike the typed-address branch, the demo link also sets hideNavi to "new".
                linkInfo.setHideNavi("new");
                intent = new Intent(v.getContext(), WebContainerActivity.class);
                intent.putExtra("data", linkInfo);
                startActivity(intent);
                break;
            case R.id.btn_set_ip:
                String ip = urlInput.getText().toString().trim();
                if (TextUtils.isEmpty(ip)) {
                    ToastUtils.show("请输入调试地址");
                    return;
                }
                // "1" clears the debug address and returns to the local environment
                if ("1".equals(ip)) {
                    SPUtils.put("debugIp", "");
                    ToastUtils.show("切换本地环境成功，重启应用生效");
                    finish();
                    return;
                }
                // Any other non-empty text is stored as-is, without checks, and the toast tells
                // the user the app must restart for it to apply.
                SPUtils.put("debugIp", ip);
                ToastUtils.show("设置成功，重启应用生效");
                finish();
                break;
        }
    }

    /**
     * Rebuilds the history with url first, dropping any earlier copy so an address is never listed
     * twice. For example, with a stored [a, b], saving b gives [b, a]. The result is saved as JSON
     * and pushed to the adapter.
     */
    private void saveUrlToHistory(String url) {

        String cacheList = SPUtils.getString("url_history");
        List<SheetItem> list = new ArrayList<>();
        if (!TextUtils.isEmpty(cacheList)) {
            List<SheetItem> tempList = GsonUtils.jsonToList(cacheList, SheetItem.class);
            for (SheetItem sheetItem : tempList) {
                if (!url.equals(sheetItem.getName())) {
                    list.add(sheetItem);
                }
            }
        }
        // Inserting at index 0 keeps the newest address at the top of the list.
        list.add(0, new SheetItem(url, "#333333"));
        SPUtils.put("url_history", GsonUtils.toJson(list));
        if (historyAdapter != null) {
            historyAdapter.setList(list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1, the scanner started in onClick, is handled; other
        // results just go to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                // The scanner returns its text under "barCode"; an empty value is ignored and
                // nothing is saved.
                String linkUrl = data.getStringExtra("barCode");
                if (!TextUtils.isEmpty(linkUrl)) {
                    saveUrlToHistory(linkUrl);
                    LinkInfoUtils.gotoScanResult(this, linkUrl);
                }
            }
        }
    }

    private ImageView scanButton;
    private EditText urlInput;
    private Button checkAppButton, lookDemoButton, setIpButton;
}
