/*
 * Shows a region picker before login. The user opens the list with the chance toggle, taps one of
 * four region views, and then the login button stores the chosen region code and calls
 * LoginApi.initSoft. On success, the session and a language code it supports are saved, and
 * checkVersion asks whether an update is needed; either an update dialog or ResigerActivity
 * follows, and this screen finishes. The loading dialog opens in initSoft and closes at every end
 * of that chain, and isDestroy, set in onDestroy, keeps dialogs from being built for a torn-down
 * activity.
 */
package com.dalritro.blap.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalritro.blap.R;
import com.dalritro.blap.app.YouRenPreferences;
import com.dalritro.blap.dialog.LoadDialog;
import com.dalritro.blap.dialog.SelectDialog;
import com.dalritro.blap.dialog.UpdateDialog;
import com.dalritro.blap.module.common.activity.BaseActivity;
import com.dalritro.blap.module.common.bean.ResultCall;
import com.dalritro.blap.module.common.bean.YRErrorCode;
import com.dalritro.blap.module.common.callback.YRResultCallback;
import com.dalritro.blap.module.login.api.LoginApi;
import com.dalritro.blap.module.login.bean.Language;
import com.dalritro.blap.module.login.bean.Session;
import com.dalritro.blap.module.login.bean.Version;
import com.dalritro.blap.tool.LanguageParserTool;
import com.dalritro.blap.utils.ActivityUtils;
import com.dalritro.blap.utils.NotificationsUtil;
import com.dalritro.blap.utils.YRLog;

/**
 * 选择区域页面
 */
public class SelectAreaActivity extends BaseActivity {

    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.china)
    TextView china;
    @BindView(R.id.asia)
    TextView asia;
    @BindView(R.id.america)
    TextView america;
    @BindView(R.id.europe)
    TextView europe;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.vw_china)
    View vwChina;
    @BindView(R.id.vw_asia)
    View vwAsia;
    @BindView(R.id.chance)
    TextView chance;
    @BindView(R.id.chance_show)
    TextView chance_show;
    @BindView(R.id.view_g)
    View view_g;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * 0 means no region has been chosen yet; taps set it to 1 to 4 (china, asia, america, europe),
     * and the login click refuses to go on while it is 0.
     */
    private int area = 0;
    private SelectDialog mRunTimeDialog;
    private UpdateDialog updateDialog;

    /**
     * Set true in onDestroy and read by both showPopuWin overloads, so no dialog is shown for a
     * destroyed activity.
     */
    private boolean isDestroy = false;
    private LoadDialog loadDialog;
    private String downLanguageCode = "";
    private String downLanguageUrl = "";

    /**
     * Starts this screen with no extras; the region comes from taps, not from the intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SelectAreaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Fills every label through setStringValue with language keys, opens the region list with
     * chance selected, then hides or relabels region views according to fixed literal checks.
     */
    private void initView() {
        background.setBackgroundResource(R.drawable.index_szdqbj);
        loadDialog = new LoadDialog(this);
        setStringValue("LG_Area", mTvArea);
        setStringValue("LG_CN", china);
        setStringValue("LG_Asia", asia);
        setStringValue("LG_US", america);
        setStringValue("CT_Europe", europe);
        setStringValue("COM_PleaseSelect", chance_show);
        setStringValue("COM_EnterAPP", login);
        isDestroy = false;
        // The list starts open and chance starts selected, so the first tap on chance in onClick
        // closes the list.
        ll.setVisibility(View.VISIBLE);
        chance.setVisibility(View.VISIBLE);
        chance.setSelected(true);
        if ("33".equals("30") || "33".equals("31")) {
            china.setVisibility(View.GONE);
            vwChina.setVisibility(View.GONE);
        }
        if ("33".equals("45")) {
            china.setVisibility(View.GONE);
            asia.setVisibility(View.GONE);
            vwChina.setVisibility(View.GONE);
            vwAsia.setVisibility(View.GONE);
        } else if ("33".equals("46")) {
            setStringValue("CT_Europe", china);//中国-欧洲
            setStringValue("LG_US", asia);//亚洲-美洲
            setStringValue("LG_CN", america);//美洲-中国
            setStringValue("LG_Asia", europe);//欧洲-亚洲
        } else {
            setStringValue("LG_CN", china);
            setStringValue("LG_Asia", asia);
            setStringValue("LG_US", america);
            setStringValue("CT_Europe", europe);
        }
        setStringValue("LG_Area", mTvArea);
        setStringValue("COM_PleaseSelect", chance_show);
        setStringValue("COM_EnterAPP", login);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * 选择区域
     */
    String selectedArea = "CN";

    /**
     * Each region tap records area and selectedArea, collapses the list ll, clears chance and
     * shows the chosen label in chance_show. Chance opens or closes the list, and login saves the
     * region and starts initSoft.
     */
    @OnClick({R.id.china, R.id.asia, R.id.america, R.id.europe, R.id.chance, R.id.login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.china:
                area = 1;
                ll.setVisibility(View.GONE);
                chance.setSelected(false);
                if ("33".equals("46")) {//中国-欧洲
                    setStringValue("CT_Europe", chance_show);
                    selectedArea = "EU";
                } else {
                    setStringValue("LG_CN", chance_show);
                    selectedArea = "CN";
                }
                break;
            case R.id.asia:
                area = 2;
                ll.setVisibility(View.GONE);
                chance.setSelected(false);
                if ("33".equals("46")) {
                    setStringValue("LG_US", chance_show);
                    selectedArea = "NA";
                } else {
                    setStringValue("LG_Asia", chance_show);
                    selectedArea = "AS";
                }
                break;
            case R.id.america:
                area = 3;
                ll.setVisibility(View.GONE);
                chance.setSelected(false);
                if ("33".equals("46")) {
                    setStringValue("LG_CN", chance_show);
                    selectedArea = "CN";
                } else {
                    setStringValue("LG_US", chance_show);
                    selectedArea = "NA";
                }
                break;
            case R.id.europe:
                area = 4;
                ll.setVisibility(View.GONE);
                chance.setSelected(false);
                if ("33".equals("46")) {
                    setStringValue("LG_Asia", chance_show);
                    selectedArea = "AS";
                } else {
                    setStringValue("CT_Europe", chance_show);
                    selectedArea = "EU";
                }
                break;
            case R.id.chance:
                // The selected state of chance serves as the open flag of ll; the two are always
                // flipped together.
                if (!chance.isSelected()) {
                    chance.setSelected(true);
                    ll.setVisibility(View.VISIBLE);
                } else {
                    ll.setVisibility(View.GONE);
                    chance.setSelected(false);
                }
                break;
            case R.id.login:
                // No region tapped yet: a toast asks for one, and nothing is saved or requested.
                if (area == 0) {
                    NotificationsUtil.newShow(this, getStringValue("LG_SelectRegion"));
                    return;
                }
                // Blocks repeated taps while the request runs; both initSoft callbacks make the
                // button clickable again.
                login.setClickable(false);
                // The region is stored before the request starts, so it stays saved even if
                // initSoft fails.
                YouRenPreferences.saveSelectArea(this, selectedArea);
                initSoft();
                break;
            default:
                break;
        }
    }

    /**
     * 移动项目初始化接口
     */
    public void initSoft() {
        // The loading dialog is shown only while the activity is alive; dismissDialog uses the
        // same check.
        if (loadDialog != null && !ActivityUtils.isActivityDestroy(this)) {
            loadDialog.show();
        }
        LoginApi.initSoft(new YRResultCallback<Session>() {
            @Override
            public void onSuccess(ResultCall<Session> result) {
                YRLog.e("接口返回成功", "接口返回成功 ");
                login.setClickable(true);
                // Null data closes the loading dialog with no message, leaving the user on this
                // screen with login enabled again.
                if (result.getData() != null) {
                    Session session = result.getData();
                    YouRenPreferences.storeSession(SelectAreaActivity.this, session);
                    YouRenPreferences.saveFirstMessage(SelectAreaActivity.this, "1.6.11", false);
                    String showLanguage = session.getSystem().getShowLanguage();//支持的语言
                    String language = YouRenPreferences.getCurrentLanguage();
                    // showLanguage is matched by substring. If the current code is not in it, the
                    // session default replaces it both in the current-language preference and in
                    // the stored Language bean; otherwise the current code is written back into
                    // the bean. For example, current "en" with showLanguage "zh,en" keeps "en".
                    if (!showLanguage.contains(language)) {//不支持当前语言
                        YouRenPreferences.saveCurrentLanguage(session.getSystem().getDefaultLanguage()); //保存默认语言
                        Language bean = YouRenPreferences.getLanguage(SelectAreaActivity.this);
                        bean.setLanguageCode(session.getSystem().getDefaultLanguage());
                        YRLog.e("保存当前语言", "SelectAreaActivity  session.getSystem().getDefaultLanguage()=" + session.getSystem().getDefaultLanguage());
                        YouRenPreferences.storeLanguage(SelectAreaActivity.this, bean);
                    } else {//有该语言
                        Language bean = YouRenPreferences.getLanguage(SelectAreaActivity.this);
                        bean.setLanguageCode(language);
                        YRLog.e("保存当前语言", "SelectAreaActivity  language=" + language);
                        YouRenPreferences.storeLanguage(SelectAreaActivity.this, bean);
                    }
                    // Only a non-null session goes on to the version check, and that check closes
                    // the loading dialog itself.
                    checkVersion();
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onError(YRErrorCode yrErrorCode) {
                login.setClickable(true);
                dismissDialog();
                NotificationsUtil.newShow(SelectAreaActivity.this, yrErrorCode.getErrorMsg());
                showPopuWin(getStringValue("COM_NetworkTimedOut"));
            }
        });
    }

    /**
     * 连接超时弹框
     */
    public void showPopuWin(String message) {
        // The dialog is created once and reused, while its texts and listener are set again on
        // each call. Both button indices dismiss it and finish, so the user must leave this
        // screen.
        if (!isDestroy) {
            if (mRunTimeDialog == null) {
                mRunTimeDialog = new SelectDialog(this, 0.8f);
            }
            mRunTimeDialog.show();
            mRunTimeDialog.setSingleButton(true);
            mRunTimeDialog.setRightViewText(getStringValue("COM_Sure"));
            mRunTimeDialog.setMessage(message);
            mRunTimeDialog.setCancelable(false);
            mRunTimeDialog.setOnButtonClickListener(new SelectDialog.OnButtonClickListener() {
                @Override
                public void onClick(int which) {
                    switch (which) {
                        case 0:
                            mRunTimeDialog.dismiss();
                            finish();
                            break;
                        case 1:
                            mRunTimeDialog.dismiss();
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            updateDialog = null;
        }
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        if (mRunTimeDialog != null) {
            if (mRunTimeDialog.isShowing()) {
                mRunTimeDialog.dismiss();
            }
            mRunTimeDialog = null;
        }
        isDestroy = true;
    }

    /**
     * 检测版本更新
     */
    public void checkVersion() {
        // The language parser tool runs before the version request, on every path that reaches
        // this check.
        LanguageParserTool.getInstance().subStringLanguage();
        LoginApi.checkNewVersionLogo(new YRResultCallback<Version>() {

            @Override
            public void onSuccess(ResultCall<Version> result) {
                dismissDialog();
                // The update dialog is shown only when getIsNeedUpdate is exactly the string
                // "true"; null data, a null flag or any other value goes straight to
                // ResigerActivity.
                if (result.getData() != null && result.getData().getIsNeedUpdate() != null &&
                        result.getData().getIsNeedUpdate().equals("true")) {
                    //需要升级
                    showPopuWin(result.getData());
                } else {
                    ResigerActivity.launch(SelectAreaActivity.this, true);
                    finish();
                }
            }

            @Override
            public void onError(YRErrorCode yrErrorCode) {
                // A failed version check does not block the user, who continues to ResigerActivity
                // as if no update were needed.
                dismissDialog();
                ResigerActivity.launch(SelectAreaActivity.this, true);
                finish();
            }
        });
    }

    /**
     * 升级提示弹框
     */
    public void showPopuWin(final Version version) {
        // Each call builds a new UpdateDialog from the version fields and replaces the field
        // reference, which onDestroy later dismisses.
        if (!isDestroy) {
            updateDialog = new UpdateDialog(this, 0.8f, version.getSystemVersion(),
                    version.getTitle(), version.getContent(), version.getIsForce());
            updateDialog.show();
            updateDialog.setCancelable(false);
            updateDialog.setOnButtonClickListener(new UpdateDialog.OnButtonClickListener() {
                @Override
                public void onClick(int which) {
                    switch (which) {
                        case 0:
                            // Both branches launch ResigerActivity and finish, differing only in
                            // whether the dialog is dismissed before or after; getIsForce must be
                            // non-null here, since equals is called on it.
                            if (version.getIsForce().equals("false")) {//false为非强制升级
                                updateDialog.dismiss();
                                ResigerActivity.launch(SelectAreaActivity.this, true);
                                finish();
                            } else {
                                ResigerActivity.launch(SelectAreaActivity.this, true);
                                finish();
                                updateDialog.dismiss();
                            }
                            break;
                        case 1:
                            updateDialog.dismiss();
                            ResigerActivity.launch(SelectAreaActivity.this, true);
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Shared closing step for the loading dialog, skipped once the activity counts as destroyed;
     * onDestroy dismisses it directly instead.
     */
    public void dismissDialog() {
        if (loadDialog != null && !ActivityUtils.isActivityDestroy(this)) {
            loadDialog.dismiss();
        }
    }
}
