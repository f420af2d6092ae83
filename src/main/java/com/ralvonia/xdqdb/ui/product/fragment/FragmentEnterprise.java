/*
 * Builds a filter screen whose rows each open a picker. A click records which row is active and,
 * for most rows, fills a wheel dialog from a string-array resource. A pick writes the chosen text
 * back to that row and turns the chosen position into a filter code, often a range string. The
 * city row uses a separate province-city picker instead. determine() packs every code and the city
 * parts into a Bundle, returns it as the host activity's RESULT_OK result and finishes that
 * activity.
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
 * 筛选的fragment
 */
@Instrumented
public class FragmentEnterprise extends Fragment {
    /**
     * Active row, 1 to 8, where 2 is the city row. The selection callback reads this field when
     * the user picks, so the label goes to the row clicked last.
     */
    private int perNum = 1;  //第几个选择
    /**
     * Rebuilt from the current array each time a wheel picker opens.
     */
    private List<String> selectData;
    /**
     * Holds only the most recent wheel dialog; each open replaces it.
     */
    private Dialog chooseDialog;
    /**
     * A city click leaves this array unchanged, because the city row never loads one.
     */
    private String[] data; //暂时数据,用户保存数据
    /**
     * Like perNum but not set for the city row; the use row sets 1, which has no case in
     * onDataSelected, so its value is read from the label in determine().
     */
    private int setNum;

    /**
     * Each code starts empty. An empty code is what determine() sends for a row left unset or set
     * to position 0.
     */
    private String yongtu = "";   //用途
    private String chengshi = ""; //城市
    private String edu = "";      //金额
    private String qixian = "";   //期限
    private String leixing = "";  //类型
    private String zhizhao = "";  //执照
    private String duigong = "";  //对公
    private String duisi = "";    //对私
    /**
     * In the shown code this is only ever 2: set at declaration, reset on each visibility change,
     * and sent under the user_type key.
     */
    private int user_type = 2;

    /**
     * The first and second values chosen in the city picker. Both are empty when the 全部 entry is
     * picked or after reSet().
     */
    private String cheng = "";    //城
    private String shi = "";      //市


    /**
     * ButterKnife fills these views in onCreateView, so they are null until the view is inflated
     * and bound.
     */
    @BindView(R.id.enterprise_YongTu)   //用途
    TextView YongTu;
    @BindView(R.id.enterprise_ChengShi)//城市
    TextView ChengShi;
    @BindView(R.id.enterprise_EDu)//贷款额度的地方
    TextView EDu;
    @BindView(R.id.enterprise_QiXian)//贷款期限
    TextView QiXian;
    @BindView(R.id.enterprise_LeiXing)//类型
    TextView LeiXing;
    @BindView(R.id.enterprise_ZhiZhao)//营业执照
    TextView ZhiZhao;
    @BindView(R.id.enterprise_DuiGong)//对公流水
    TextView DuiGong;
    @BindView(R.id.enterprise_DuiSi)//流水要求
    TextView DuiSi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_enterprise,container,false);
        // Binding must happen here, before any click handler or picker callback reads the
        // TextViews.
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Reports the visibility change to VdsAgent before the base call, then sets user_type back to
     * 2.
     */
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        user_type = 2;
    }

    /**
     * One handler serves all eight rows. It records the row in perNum and setNum and loads that
     * row's array, except for the city row.
     */
    @OnClick({R.id.enterprise_YongTu,R.id.enterprise_ChengShi,R.id.enterprise_EDu,R.id.enterprise_QiXian,R.id.enterprise_LeiXing,R.id.enterprise_ZhiZhao,R.id.enterprise_DuiGong,R.id.enterprise_DuiSi})
    void selectData(View view){  //数据筛选框
        switch (view.getId()) {
            case R.id.enterprise_YongTu:  //用途
                perNum = 1;
                setNum = 1;
                // For this row, setNum 1 has no case in onDataSelected, so a pick only updates the
                // label, and determine() reads the use value from that label.
                data = getResources().getStringArray(R.array.YongTu);
                break;
            case R.id.enterprise_ChengShi:  //城市
                // The city row sets only perNum. setNum keeps the previous row's value, and
                // setCity() opens its own picker and writes its own label and fields.
                perNum = 2;
               setCity();
                break;
            case R.id.enterprise_EDu: //贷款额度
                perNum = 3;
                setNum = 3;
                // The order of this array fixes what each position means. For example, position 2
                // becomes the amount code 1,5 in onDataSelected.
                data = getResources().getStringArray(R.array.EDu);
                break;
            case R.id.enterprise_QiXian:
                perNum = 4;
                setNum = 4;
                data = getResources().getStringArray(R.array.QiXian);
                break;
            case R.id.enterprise_LeiXing:
                perNum = 5;
                setNum = 5;
                data = getResources().getStringArray(R.array.LeiXing);
                break;
            case R.id.enterprise_ZhiZhao:
                perNum = 6;
                setNum = 6;
                data = getResources().getStringArray(R.array.ZhiZhao);
                break;
            case R.id.enterprise_DuiGong:
                perNum = 7;
                setNum = 7;
                data = getResources().getStringArray(R.array.DuiGong);
                break;
            case R.id.enterprise_DuiSi:
                perNum = 8;
                setNum = 8;
                data = getResources().getStringArray(R.array.Duisi);
                break;
        }
           // Every row except the city row opens the wheel picker with the array loaded just
           // above.
           if (perNum != 2) {
               setSelectData(data);
           }
    }

    /**
     * Copies the array into a new list in the same order, so list positions match array indexes.
     * An empty array gives an empty picker.
     */
    private void setSelectData(String[] data){
        selectData = new ArrayList<>();
        for (String str:data){
            selectData.add(str);
        }
        showSelectData(selectData);
    }

    private void showSelectData(List<String> mlist){
        // getActivity() is used as the dialog context, so the fragment must be attached when a row
        // is clicked.
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(getActivity());
        // The wheel starts at position 0. Every coded row maps position 0 to an empty code.
        chooseDialog = builder.setData(mlist)
        .setSelection(0)
        .setTitle("取消")
        .setOnDataSelectedListener(
                new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        // The label is written first, using perNum, and the code second, using
                        // setNum. Both fields hold the row clicked last, so the label and the code
                        // land on the same row.
                        setShowDataItem(perNum,itemValue);
                        switch (setNum) {
                            case 3:
                                // Amount: the position picks a range string. Position 3 gives 5,10
                                // and position 5 gives 20,10000. A position above 5 leaves edu as
                                // it was.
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

                            case 4:
                                //贷款期限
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
                            case 5:
                                //类型
                                switch (position){
                                    case 0:
                                        leixing = "";
                                        break;
                                    case 1:
                                       leixing = "1";
                                        break;
                                    case 2:
                                        leixing = "2";
                                        break;
                                    case 3:
                                        leixing = "3";
                                        break;
                                    case 4:
                                        leixing = "4";
                                        break;
                                    case 5:
                                        leixing = "5";
                                        break;

                                }
                                break;
                            case 6:
                                //营业执照
                                switch (position) {
                                    case 0:
                                        zhizhao = "";
                                        break;
                                    case 1:
                                        zhizhao = "0,1";
                                        break;
                                    case 2:
                                        zhizhao = "1,3";
                                        break;
                                    case 3:
                                        zhizhao = "3,1000";
                                        break;

                                }
                                break;
                            case 7:
                                //对公流水
                                switch (position) {
                                    case 0:
                                        duigong = "";
                                        break;
                                    case 1:
                                        duigong = "0,3";
                                        break;
                                    case 2:
                                        duigong = "3,10";
                                        break;
                                    case 3:
                                        duigong = "10,50";
                                        break;
                                    case 4:
                                        duigong = "50,10000";
                                        break;

                                }
                                break;
                            case 8:
                                //对私（银行）流水
                                switch (position) {
                                    case 0:
                                        duisi ="";
                                        break;
                                    case 1:
                                        duisi = "0,0.3";
                                        break;
                                    case 2:
                                        duisi = "0.3,1";
                                        break;
                                    case 3:
                                        duisi = "1,2";
                                        break;
                                    case 4:
                                        duisi = "2,10000";
                                        break;

                                }
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }).create();


        if (chooseDialog instanceof Dialog) {
            VdsAgent.showDialog(chooseDialog);
        } else {
            chooseDialog.show();
        }

    }
    /**
     * Has no case for 2, because setCity() writes the city label itself.
     */
    private void setShowDataItem(int perNum, String data){
        switch (perNum){  //将值显示在对应的条目处
            case 1:
                YongTu.setText(data);
                break;
            case 3:
                EDu.setText(data);
                break;
            case 4:
                QiXian.setText(data);
                break;
            case 5:
                LeiXing.setText(data);
                break;
            case 6:
                ZhiZhao.setText(data);
                break;
            case 7:
                DuiGong.setText(data);
                break;
            case 8:
                DuiSi.setText(data);
                break;
        }
    }
    private void setCity(){
        // Builds a province-and-city wheel with seven visible items and no wrap-around on any
        // column.
        CityPicker cp = new CityPicker.Builder(getActivity()).city("全部")
                .province("城市")
                .provinceCyclic(false)
                .textColor(Color.parseColor("#696969"))
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .onlyShowProvinceAndCity(true)
                .itemPadding(10)
                .build();
        cp.show();

        // The listener is attached after show(). The callbacks fire only on a later pick or
        // cancel.
        cp.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // citySelected must hold at least three values, since indexes 0 to 2 are read. For
                // values P, C and K, the label is P-C, chengshi is K, cheng is P and shi is C.
                String label = String.format("%s-%s", citySelected[0], citySelected[1]);
                // If the first value contains 全部, all three city fields are cleared and a fixed
                // label is shown in place of the formatted one.
                if (citySelected[0].contains("全部")) {
                    ChengShi.setText("全部-城市");
                    chengshi = "";
                    cheng = "";
                    shi = "";
                } else {
                    ChengShi.setText(label);
                    chengshi = citySelected[2];
                    cheng = citySelected[0];
                    shi = citySelected[1];
                }
            }

            // Cancelling keeps the previously chosen city label and fields.
            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick(R.id.enterprise_ReSet)
    void reSet(){ //重置
        YongTu.setText(R.string.pl_select);
        ChengShi.setText(R.string.pl_select);
        chengshi = "";
        cheng = "";
        shi = "";
        EDu.setText(R.string.pl_select);
        QiXian.setText(R.string.pl_select);
        LeiXing.setText(R.string.pl_select);
        ZhiZhao.setText(R.string.pl_select);
        DuiGong.setText(R.string.pl_select);
        DuiSi.setText(R.string.pl_select);
    }

    @OnClick(R.id.enterprise_Determine)
    void determine(){//确定
        // Use has no code from the picker, so it is taken from the label text. Both 请选择 and 用途不限
        // are sent as empty.
        if (YongTu.getText().toString().equals("请选择")){
            yongtu = "";
        }else if (YongTu.getText().toString().equals("用途不限")){
            yongtu = "";
        }else {
            yongtu = YongTu.getText().toString();
        }
            // A code whose label still reads 请选择 is sent empty, even if an earlier pick had set
            // it.
            if (EDu.getText().toString().equals("请选择")) {
                edu = "";
            }

            if (QiXian.getText().toString().equals("请选择")) {
                qixian = "";
            }

            if (LeiXing.getText().toString().equals("请选择")) {
                leixing = "";
            }

            if (ZhiZhao.getText().toString().equals("请选择")) {
                zhizhao = "";
            }


            if (DuiGong.getText().toString().equals("请选择")) {
                duigong = "";
            }

            if (DuiSi.getText().toString().equals("请选择")) {
                duisi = "";
            }


        // These key names are what the caller reads from the result Intent's extras. Renaming a
        // key here breaks that reader.
        Bundle bundle = new Bundle();
        bundle.putString("YongTu",yongtu);
        bundle.putString("ChengShi",chengshi);
        bundle.putString("EDu",edu);
        bundle.putString("QiXian",qixian);
        bundle.putInt("user_type",user_type);
        bundle.putString("LeiXing",leixing);
        bundle.putString("ZhiZhao", zhizhao);
        bundle.putString("DuiGong", duigong);
        bundle.putString("DuiSi",duisi);
        bundle.putString("cheng",cheng);
        bundle.putString("shi",shi);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The result must be set before finish() so the caller receives it. Both calls need the
        // fragment to be attached.
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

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
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
