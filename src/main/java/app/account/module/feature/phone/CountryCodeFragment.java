/*
 * Collects a country dial code and a phone number, then asks the login presenter to send an OTP.
 * On creation it fetches the list of dial codes and fills a spinner with "name (code)" rows,
 * preselecting the VN entry; if the fetch fails, a single default row is shown instead. On confirm
 * it reads the code back out of the selected row's text, strips leading zeros from the number and
 * calls LoginPresenterImpl.requestOtp. A loading dialog covers the fetch and is dismissed from its
 * callbacks.
 */
package app.account.module.feature.phone;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.ObservableField;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.GetPhoneCodeReq;
import com.nortanex.httpclient.model.response.PhoneCodeResp;

import app.account.module.Ids;
import app.account.module.Layouts;
import app.account.module.Strings;
import app.account.module.databinding.FragmentCountryCodeBinding;
import app.login.LoginPresenterImpl;
import app.login.LoginView;
import app.utils.ErrorMessages;
import app.common.base.fragment.BaseBindingFragment;
import app.common.base.utils.ClickUtils;
import app.common.ui.util.ToastUtil;
import app.client.base.widget.dialog.LoadingDialog;
import app.newsfeed.api.callback.HttpCallback;
import app.common.http.utils.ClientInfoUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeFragment extends BaseBindingFragment<FragmentCountryCodeBinding> implements LoginView {
    /**
     * Created in onActivityCreated and detached in onDestroyView; onConfirmClick sends the OTP
     * request through it.
     */
    public LoginPresenterImpl presenter;
    // 手机号
    public final ObservableField<String> phoneInput = new ObservableField<>("");
    /**
     * Assigned by whichever of setupDefaultCountry or showPhoneCodes runs after the code-list
     * request, and onConfirmClick reads the selection from it.
     */
    public Spinner countrySpinner;

    //region 创建页面

    public static void loadDefaultCountry(CountryCodeFragment fragment) {
        // Static forwarder that the error callback uses to fill the spinner with the default
        // entry.
        fragment.setupDefaultCountry();
    }

    public static CountryCodeFragment newInstance() {
        return new CountryCodeFragment();
    }

    //endregion

    //region 状态栏，布局id

    @Override
    public Integer getStatusBarColor() {
        return Color.parseColor("#DBEAFF");
    }

    @Override
    public View getContentView() {
        return binding.layoutContent;
    }

    @Override
    public Boolean isStatusBarLight() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return Layouts.fragment_country_code;
    }

    //endregion

    //region 对服务端的web接口做HTTP请求

    public final void requestPhoneCodes() {
        BaseReq<PhoneCodeResp> httpReq = new GetPhoneCodeReq();
        httpReq.setCancelTag(this);

        // The dialog is shown before the request is enqueued and is dismissed in onFinish and
        // again in onError.
        LoadingDialog.show(getActivity(), StringUtils.getString(Strings.loading));

        httpReq.enqueue(new HttpCallback<PhoneCodeResp>() {

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(PhoneCodeResp phoneCodes) {
                CountryCodeFragment.this.showPhoneCodes(phoneCodes);
            }

            @Override
            public void onError(String errMsg) {
                // errMsg may hold a numeric error code. "-1" parses to -1 and is replaced by
                // ErrorMessages text. A non-number, or null, throws NumberFormatException, leaves
                // code at 0 and keeps errMsg as it is. A positive number is shown as is.
                int code = 0;
                try {
                    code = Integer.valueOf(errMsg);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (code < 0) {
                    errMsg = ErrorMessages.getMessage(CountryCodeFragment.this.getContext(), code);
                }
                // A null errMsg, whether from the lookup or from the callback, shows no toast.
                if (errMsg != null) {
                    ToastUtil.show(errMsg);
                }
                LoadingDialog.dismiss();
                //展示默认国家和区号
                CountryCodeFragment.loadDefaultCountry(CountryCodeFragment.this);
            }

        });
    }

    //endregion

    //region 创建国家/地区选择控件

    public final void setupDefaultCountry() {
        // Builds a one-row adapter so that, when the code list cannot be loaded, the spinner still
        // has a selection and the confirm parser still finds a "(code)" part.
        countrySpinner = findView(Ids.spinner_country);
        List<String> spinnerItems = new ArrayList<>();
        spinnerItems.add("Vietnam (+84)");
        final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), Layouts.item_country_spinner, spinnerItems);
        spinnerAdapter.setDropDownViewResource(Layouts.item_country_spinner);
        countrySpinner.setAdapter(spinnerAdapter);
        countrySpinner.setSelection(0);
    }

    public void showPhoneCodes(PhoneCodeResp phoneCodes) {
        countrySpinner = findView(Ids.spinner_country);
        // 创建国家/地区选择数据源
        List<String> spinnerItems = new ArrayList<>();
        // Stays 0, the first row, when no entry has the country code VN.
        int defaultPos = 0;

        for (PhoneCodeResp.List country : phoneCodes) {
            //国家名和区号
            String item = country.countryName + " (" + country.phoneCode + ")";
            // Rows are added in the list's order, so a list index is also the spinner position.
            spinnerItems.add(item);

            //默认越南
            if (country.countryCode.equals("VN")) {
                // indexOf gives the entry's list position, which is also its spinner row; with
                // several VN entries the last match decides.
                defaultPos = phoneCodes.indexOf(country);
            }
        }
        final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), Layouts.item_country_spinner, spinnerItems);
        spinnerAdapter.setDropDownViewResource(Layouts.item_country_spinner);
        countrySpinner.setAdapter(spinnerAdapter);
        countrySpinner.setSelection(defaultPos);
    }

    //endregion

    //region 国家代码确认

    public void onConfirmClick(View v) {
        if (!ClickUtils.checkClickEvent(v)) return;

        //解析国家代码
        String countryCodeText = countrySpinner.getSelectedItem().toString();
        // Takes the text after the last "(" and drops ")", so "Vietnam (+84)" gives "+84". With no
        // "(", lastIndexOf returns -1, and the whole text is used with ")" removed.
        int countryCodeIndex = countryCodeText.lastIndexOf("(") + 1;
        String countryCode = countryCodeText.substring(countryCodeIndex).replace(")", "");
        Log.e("PHONE_CODE", countryCode);

        String phoneNumber = phoneInput.get();
        // A null phone ends the click with no message, while an empty string still goes on to the
        // request. After this, leading zeros are stripped but one is kept when the number is all
        // zeros: "0912" becomes "912" and "000" becomes "0".
        if (phoneNumber == null) {
            return;
        }

        //客户端信息
        String clientInfo = ClientInfoUtils.getClientInfo(getContext());
        //去除开头的0
        phoneNumber = phoneNumber.replaceFirst("^0+(?!$)", "");

        //验证码
        presenter.requestOtp(getHostActivity(), phoneNumber, countryCode, clientInfo, this, getHostActivity());
    }

    //endregion

    //region 销毁

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setLifecycleOwner(this);
        binding.setFragment(this);
        // The binding is wired to this fragment and the presenter is created before the fetch
        // starts; the spinner is filled only when that fetch ends.
        presenter = new LoginPresenterImpl(this);
        requestPhoneCodes();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    //endregion
}
