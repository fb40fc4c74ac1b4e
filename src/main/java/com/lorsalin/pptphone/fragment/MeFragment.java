/*
 * Builds the personal-centre tab: a title bar, a label showing who is signed in, and rows that
 * each open another screen. Every bound row reports to onViewClick, which switches on the clicked
 * view's id. The account, VIP and login rows first ask the shared UserSession singleton whether
 * someone is logged in, and go to a login screen when nobody is. onResume re-reads that session
 * each time the fragment comes back to the foreground, so the label follows logins and logouts
 * made on other screens.
 */
package com.lorsalin.pptphone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.activty.AboutActivity;
import com.lorsalin.pptphone.activty.CollectionActivity;
import com.lorsalin.pptphone.activty.DownloadActivity;
import com.lorsalin.pptphone.activty.FeedbackActivity;
import com.lorsalin.wordphone.activty.PrivacyActivity;
import com.lorsalin.pptphone.base.BaseFragment;
import com.lorsalin.pptphone.util.UserSession;
import com.lorsalin.pptphone.loginAndVip.ui.LoginMiddleActivity;
import com.lorsalin.pptphone.loginAndVip.ui.UserActivity;
import com.lorsalin.pptphone.loginAndVip.ui.VipActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MeFragment extends BaseFragment {

    /**
     * Set by MeFragment_ViewBinding from the inflated layout, not by this class.
     */
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * 打开收藏
     */
    private void openCollection() {
        Intent intent = new Intent(getActivity(), CollectionActivity.class);
        // Launched through the host activity, so the fragment must be attached when this runs;
        // otherwise getActivity() returns null.
        getActivity().startActivity(intent);
    }

    /**
     * 打开下载
     */
    private void openDownload() {
        Intent intent = new Intent(getActivity(), DownloadActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 更新用户名
     */
    private void updateUserName() {
        // The session is read on every call. When someone is logged in, a login type of "2" shows
        // the nickname and any other type shows the username.
        if (UserSession.getInstance().isLoggedIn()) {
            if ("2".equals(UserSession.getInstance().getUser().getLoginType())) {
                username.setText(UserSession.getInstance().getUser().getNickName());
            } else {
                username.setText(UserSession.getInstance().getUser().getUsername());
            }

        } else {
            username.setText("登录注册");
        }
    }

    @Override
    protected void initViews() {
        topbar.setTitle("我的");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume() each time this tab or a screen it launched returns, so the
        // label is refreshed.
        updateUserName();
    }

    @OnClick({R.id.login, R.id.userCenter, R.id.vipCenter, R.id.layoutCollection, R.id.layoutDownload, R.id.layoutFeedback, R.id.layoutPrivacy, R.id.layoutAbout, R.id.layoutAgreement})
    public void onViewClick(View view) {
        // Each of the nine ids in the annotation above has a case here; any other id matches
        // nothing and does nothing.
        switch (view.getId()) {
            case R.id.layoutAbout:      //关于我们
                getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
                break;

            case R.id.vipCenter:    //VIP会员中心
                // A logged-out user is sent to LoginMiddleActivity with true here, while the
                // user-centre and login rows pass false.
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), VipActivity.class));
                } else {
                    LoginMiddleActivity.start(getActivity(), true);
                }
                break;

            case R.id.userCenter:   //用户中心
                if (UserSession.getInstance().isLoggedIn()) { //用户中心
                    startActivity(new Intent(getActivity(), UserActivity.class));

                } else { //登录注册
                    LoginMiddleActivity.start(getActivity(), false);
                }
                break;

            case R.id.layoutCollection:     //我的收藏
                openCollection();
                break;

            case R.id.layoutDownload:   //我的下载
                openDownload();
                break;

            case R.id.layoutFeedback:   //意见反馈
                getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;

            case R.id.layoutPrivacy:    //隐私政策
                // The privacy and agreement rows open the same screen and differ only by the int 0
                // or 1.
                PrivacyActivity.start(getActivity(), 0);
                break;

            case R.id.layoutAgreement:  //用户协议
                PrivacyActivity.start(getActivity(), 1);
                break;

            // Same behaviour as userCenter: a logged-in user goes to UserActivity, otherwise
            // LoginMiddleActivity opens with false.
            case R.id.login://登录
                if (UserSession.getInstance().isLoggedIn()) { //用户中心
                    startActivity(new Intent(getActivity(), UserActivity.class));

                } else { //登录注册
                    LoginMiddleActivity.start(getActivity(), false);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_ui;
    }
}
