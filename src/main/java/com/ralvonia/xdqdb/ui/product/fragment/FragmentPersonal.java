/*
 * Lets the user pick loan filter values from six labels and returns them to the hosting activity
 * as a result. A click on a label goes through selectData, which records the active label in
 * perNum and setNum. It then opens either a list picker built from a string array or, for the city
 * label, a province-and-city picker. The picker callbacks write the chosen text into the label and
 * store query values in the string fields. determine() reads the labels, clears values whose label
 * still shows the prompt, packs everything into a Bundle, sets RESULT_OK and finishes the
 * activity; reSet() only restores the labels and the city values.
 */
package com.ralvonia.xdqdb.ui.product.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brirador.mypicker.DataPickerDialog;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.widget.city.CityPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人借款
 */
@Instrumented
public class FragmentPersonal extends Fragment {

    /**
     * The only value user_type ever takes in this class; determine() sends it under the key
     * user_type.
     */
    private static final int GE_REN = 1;
    /**
     * String array for the most recently opened list picker; it is reassigned on each non-city
     * click.
     */
    private String[] data;
    private List<String> selectData;
    private Dialog chooseDialog;
    @BindView(R.id.personal_YongTu)
    TextView YongTu;
    @BindView(R.id.personal_ChengShi)
    TextView ChengShi;
    @BindView(R.id.personal_EDu)
    TextView EDu;
    @BindView(R.id.personal_QiXian)
    TextView QiXian;
    @BindView(R.id.personal_SheBao)
    TextView SheBao;
    @BindView(R.id.personal_GongJiJin)
    TextView GongJiJin;
    /**
     * perNum picks which label setShowDataItem updates (1 to 6, with 2 meaning city) and whether a
     * list picker opens; setNum picks which stored value onDataSelected maps. The city click sets
     * only perNum, so setNum keeps its previous value, which has no effect because no list picker
     * opens for the city.
     */
    private int perNum = 1;
    /**
     * Query values sent by determine(). An empty string means no filter; edu and qixian hold a
     * "low,high" range, and shebao and gongjijin hold "1" or empty.
     */
    private String yongtu = "";
    private String chengshi = "";
    private String edu = "";
    private String qixian = "";
    private String shebao = "";
    private String gongjijin = "";
    private int user_type = GE_REN;
    /**
     * cheng and shi keep the first two city picker values; chengshi keeps the third.
     */
    private String cheng = "";
    private String shi = "";
    private int setNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personal, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Called on every show or hide. The instrumentation call runs before the superclass call, and
     * user_type is put back to GE_REN each time.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this,hidden);
        super.onHiddenChanged(hidden);
        this.user_type = GE_REN;//每次切换都要重新设置一下状态。
    }


    /**
     * Shared click handler for the six labels. For every list case setNum equals perNum, which is
     * what onDataSelected switches on. For the city label setCity() shows its own picker, and
     * perNum 2 skips the list picker.
     */
    @OnClick({R.id.personal_YongTu, R.id.personal_ChengShi, R.id.personal_EDu, R.id.personal_QiXian,
            R.id.personal_SheBao, R.id.personal_GongJiJin})
    void selectData(View view) {
        switch (view.getId()) {
            case R.id.personal_YongTu:
                perNum = 1;
                setNum = 1;
                data = getResources().getStringArray(R.array.YongTu);
                break;
            case R.id.personal_ChengShi:
                perNum = 2;
                setCity();
                break;
            case R.id.personal_EDu:
                perNum = 3;
                setNum = 3;
                data = getResources().getStringArray(R.array.EDu);
                break;
            case R.id.personal_QiXian:
                perNum = 4;
                setNum = 4;
                data = getResources().getStringArray(R.array.QiXian);
                break;
            case R.id.personal_SheBao:
                perNum = 5;
                setNum = 5;
                data = getResources().getStringArray(R.array.SheBao);
                break;
            case R.id.personal_GongJiJin:
                perNum = 6;
                setNum = 6;
                data = getResources().getStringArray(R.array.GongJiJin);
                break;
        }
        if (perNum != 2) {
            setSelectData(data);
        }
    }


    /**
     * The array is copied into a new list because the picker builder takes a List; selectData is
     * rebuilt on every click, so no entries are left over from an earlier picker.
     */
    private void setSelectData(String[] data) {
        selectData = new ArrayList<>();
        for (String s : data) {
            selectData.add(s);
        }
        showSelectData(selectData);
    }

    /**
     * Builds and shows a list picker that starts at the first item. A chosen item's text is
     * written to the active label, and for setNum 3 to 6 its position is mapped to a stored value.
     * setNum 1 only changes the label, and determine() later takes the label text itself.
     */
    private void showSelectData(List<String> mlist) {
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(getActivity());
        chooseDialog = builder.setData(mlist)
                .setSelection(0)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        setShowDataItem(perNum, itemValue);
                        switch (setNum) {
                            // Position 0 clears the filter; for example, position 2 stores "1,5"
                            // in edu. Positions past 5 leave edu unchanged, so the array needs at
                            // most six entries to keep the label and the value in step.
                            case 3:
                                switch (position) {
                                    case 0:
                                        edu = "";
                                        break;
                                    case 1:
                                        edu = "0,1";
                                        break;
                                    case 2:
                                        edu = "1,5";
                                        break;
                                    case 3:
                                        edu = "5,10";
                                        break;
                                    case 4:
                                        edu = "10,20";
                                        break;
                                    case 5:
                                        edu = "20,10000";
                                        break;
                                }
                                break;
                            // Maps up to four positions; a position above 3 keeps the previous
                            // qixian.
                            case 4:
                                switch (position) {
                                    case 0:
                                        qixian = "";
                                        break;
                                    case 1:
                                        qixian = "1,12";
                                        break;
                                    case 2:
                                        qixian = "12,24";
                                        break;
                                    case 3:
                                        qixian = "24,36";
                                        break;
                                }
                                break;
                            // shebao and gongjijin are two-state values: position 1 stores "1",
                            // position 0 clears it, and any other position keeps the earlier
                            // value.
                            case 5:
                                switch (position) {
                                    case 0:
                                        shebao = "";
                                        break;
                                    case 1:
                                        shebao = "1";
                                        break;
                                }

                                break;
                            case 6:
                                switch (position) {
                                    case 0:
                                        gongjijin = "";
                                        break;
                                    case 1:
                                        gongjijin = "1";
                                        break;
                                }

                                break;
                        }

                    }

                    // Cancelling leaves the labels and the stored values as they were.
                    @Override
                    public void onCancel() {

                    }
                })
                .create();

        // chooseDialog is declared as Dialog, so any non-null result takes the else branch and is
        // shown through VdsAgent.showDialog.
        if(!(chooseDialog instanceof Dialog)) {
            chooseDialog.show();
        } else {
            VdsAgent.showDialog(chooseDialog);
        }
    }


    /**
     * perNum 2 has no case because the city picker callback sets the city label itself.
     */
    private void setShowDataItem(int perNum, String itemValue) {
        switch (perNum) {
            case 1:
                YongTu.setText(itemValue);
                break;
            case 3:
                EDu.setText(itemValue);
                break;
            case 4:
                QiXian.setText(itemValue);
                break;
            case 5:
                SheBao.setText(itemValue);
                break;
            case 6:
                GongJiJin.setText(itemValue);
                break;
        }

    }

    /**
     * Shows a picker limited to province and city, opening on the given initial text, with seven
     * visible rows and no wrap-around in any column.
     */
    private void setCity() {
        CityPicker cp = new CityPicker.Builder(getActivity()).city("全部").province("城市")
                .provinceCyclic(false).textColor(Color.parseColor("#696969"))
                .cityCyclic(false).districtCyclic(false).visibleItemsCount(7)
                .onlyShowProvinceAndCity(true).itemPadding(10).build();
        cp.show();
        cp.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // The callback expects at least three values: indexes 0 and 1 form the label, for
                // example "A-B", and index 2 becomes chengshi. A first value that contains "全部"
                // resets the label and clears all three city fields instead.
                String data = String.format("%s-%s", citySelected[0], citySelected[1]);
                if (citySelected[0].contains("全部")){
                    ChengShi.setText("全部-城市");
                    chengshi = "";
                    cheng = "";
                    shi = "";
                }else {
                    ChengShi.setText(data);
                    chengshi = citySelected[2];
                    cheng = citySelected[0];
                    shi = citySelected[1];
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }


    @OnClick(R.id.personal_reset)
    void reSet() {
        // The labels and the city values are reset. The stored edu, qixian, shebao and gongjijin
        // values stay as they were until determine() re-reads the labels.
        YongTu.setText(R.string.pl_select);
        ChengShi.setText(R.string.pl_select);
        chengshi = "";
        cheng = "";
        shi = "";
        EDu.setText(R.string.pl_select);
        QiXian.setText(R.string.pl_select);
        SheBao.setText(R.string.pl_select);
        GongJiJin.setText(R.string.pl_select);
    }

    @OnClick(R.id.personal_determine)
    void determine() {
        // A label that still shows the prompt or the no-limit option sends an empty yongtu. Any
        // other label text is sent as it is, because setNum 1 stores no mapped value.
        if (YongTu.getText().toString().equals("请选择")){
            yongtu = "";
        }else if (YongTu.getText().toString().equals("用途不限")){
            yongtu = "";
        }else {
            yongtu = YongTu.getText().toString();
        }
        // Only the "请选择" label clears these values. City values are not checked here; reSet()
        // clears them.
        if (EDu.getText().toString().equals("请选择")){
            edu = "";
        }
        if (QiXian.getText().toString().equals("请选择")){
            qixian = "";
        }
        if (SheBao.getText().toString().equals("请选择")){
            shebao = "";
        }
        if (GongJiJin.getText().toString().equals("请选择")){
            gongjijin = "";
        }

        // These keys are what the caller must read from the result Intent; user_type is the only
        // int value.
        Bundle bundle = new Bundle();
        bundle.putString("YongTu", yongtu);
        bundle.putString("ChengShi", chengshi);
        bundle.putString("EDu", edu);
        bundle.putString("QiXian", qixian);
        bundle.putInt("user_type", user_type);
        bundle.putString("SheBao", shebao);
        bundle.putString("GongJiJin", gongjijin);
        bundle.putString("cheng", cheng);
        bundle.putString("shi", shi);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        // getActivity() must be non-null here, so this works only while the fragment is attached;
        // finish() closes the host activity right after the result is set.
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();

    }

    /**
     * The pause, resume and visibility hooks each forward the lifecycle event to VdsAgent after
     * the superclass call.
     */
    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);
    }
}
