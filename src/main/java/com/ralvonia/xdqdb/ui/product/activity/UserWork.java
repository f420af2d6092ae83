/*
 * Lets the user supply two images, gongpai and mingpian, and shows them with rounded corners.
 * Tapping either image records the slot in inFor and requests camera and storage permission. On
 * grant it offers camera or album through ImageGridActivity, compresses the returned file with
 * Luban, and shows it while storing the file through the Api setters. A file already held by Api
 * wins over the URL from the intent when the screen opens, and saving finishes only once Api holds
 * a file. A denial offers the app's settings page, and is2Setting makes onResume ask again when
 * the user comes back.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.squareup.picasso.Picasso;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.permission.PermissionSupport;
import com.ralvonia.xdqdb.permission.PermissionsContract;
import com.ralvonia.xdqdb.utils.JuCircle;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserWork extends PermissionSupport {

    @BindView(R.id.toolbar_Title)
    TextView title;
    @BindView(R.id.toolbar_Back)
    RelativeLayout back;
    @BindView(R.id.works_gongpai)
    SimpleDraweeView works_gongpai;
    @BindView(R.id.works_mingpian)
    SimpleDraweeView works_mingpian;

    /**
     * URLs from the intent extras "work" and "bussiness"; Picasso loads them only when Api holds
     * no file, and workSave uses them to pick its toast.
     */
    String work, bussiness;
    private ProgressDialog progressDialog;
    /**
     * 0 selects gongpai and 1 selects mingpian; it is set before the permission request and read
     * in the Luban success callback, so the last image tapped decides which slot gets the
     * compressed file.
     */
    private int inFor;
    /**
     * Set just before opening the settings page; onResume clears it and asks for permission again.
     */
    private boolean is2Setting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.works);
        ButterKnife.bind(this);
        setToolbar();
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so it stays up during compression; both onSuccess and onError dismiss
        // it.
        progressDialog.setCancelable(false);
        bussiness = getIntent().getStringExtra("bussiness");
        work = getIntent().getStringExtra("work");
        // The decoded file is set as the background and the image bitmap is cleared, so only the
        // file shows, and setFillet then rounds it.
        if (Api.getWork_gongpai() != null){
            Bitmap bt = getBitmap4File(works_gongpai, Api.getWork_gongpai());
            works_gongpai.setBackground(new BitmapDrawable(bt));
            works_gongpai.setImageBitmap(null);
            setFillet(works_gongpai);
        }else if (!TextUtils.isEmpty(work)) {
            // The URL is loaded only when Api holds no gongpai file; fit() sizes it to the view
            // and JuCircle transforms it.
            Picasso.with(UserWork.this).load(work).fit().transform(new JuCircle()).into(works_gongpai);
        }

        if (Api.getWork_mingpian() != null){
            Bitmap bt = getBitmap4File(works_mingpian, Api.getWork_mingpian());
            works_mingpian.setBackground(new BitmapDrawable(bt));
            works_mingpian.setImageBitmap(null);
            setFillet(works_mingpian);
        }else if (!TextUtils.isEmpty(bussiness)) {
            Picasso.with(UserWork.this).load(bussiness).fit().transform(new JuCircle()).into(works_mingpian);
        }
    }

    private void setToolbar() {
        back.setVisibility(View.VISIBLE);
        title.setText(R.string.works);
    }

    private void setImage() {
        if (Api.getWork_gongpai() != null){
            Bitmap bt = getBitmap4File(works_gongpai, Api.getWork_gongpai());
            works_gongpai.setBackground(new BitmapDrawable(bt));
            works_gongpai.setImageBitmap(null);
            setFillet(works_gongpai);
        }

        if (Api.getWork_mingpian() != null){
            Bitmap bt = getBitmap4File(works_mingpian, Api.getWork_mingpian());
            works_mingpian.setBackground(new BitmapDrawable(bt));
            works_mingpian.setImageBitmap(null);
            setFillet(works_mingpian);
        }
    }

    /**
     * select_* ids only show a layout in a dialog, while tapping an image starts the permission,
     * pick and compress flow.
     */
    @OnClick({R.id.toolbar_Back, R.id.works_gongpai, R.id.select_gongpai, R.id.works_mingpian, R.id.select_mingpian})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.toolbar_Back:
                finish();
                break;
            case R.id.select_gongpai:
                new AlertDialog.Builder(this)
                        .setView(R.layout.works_gongpai)
                        .show();
                break;
            case R.id.works_gongpai:
                inFor = 0;
                requestPermissions();
                break;
            case R.id.works_mingpian:
                inFor = 1;
                requestPermissions();
                break;
            case R.id.select_mingpian:
                new AlertDialog.Builder(this)
                        .setView(R.layout.works_mingpian)
                        .show();
                break;
        }
    }

    private void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Request code 8 is handed back to the listener, which ignores it.
        doRequestPermissions(permissions, 8, listener);
    }

    /**
     * Grant leads to the camera or album chooser; denial leads to the dialog offering the settings
     * page.
     */
    PermissionsContract.PermissionListener listener = new PermissionsContract.PermissionListener() {
        @Override
        public void onPermissionsGranted(int requestCode) {
            getShowDialog();
        }

        @Override
        public void onPermissionsDenied(int requestCode) {
            showTipsDialog();
        }
    };

    private void showTipsDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(UserWork.this)
                .setTitle("授权提示：")
                .setMessage("应用缺少必要权限,无法使用部分功能。是否去设置?")
                .setNegativeButton("不设置", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        dialogInterface.cancel();
                        // Declining closes the screen, because the pick flow cannot run without
                        // the permissions.
                        finish();
                    }
                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        // Marks the trip to settings so onResume retries the request on return.
                        is2Setting = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
        // The builder always has this type, so the VdsAgent branch is the one that runs.
        if (builder instanceof android.app.AlertDialog.Builder) {
            VdsAgent.showAlertDialogBuilder(builder);
        } else {
            builder.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before the request, so each return from settings retries once; a fresh
        // denial shows the dialog again.
        if (is2Setting) {
            is2Setting = false;
            requestPermissions();
        }
    }

    @OnClick(R.id.works_save)
    void workSave() {
        // Any file held by Api lets the screen close. Otherwise the user stays on this screen: one
        // toast when neither URL is present and another when a URL exists, so an image known only
        // by URL is not enough to finish.
        if (Api.getWork_gongpai() != null || Api.getWork_mingpian() != null)
            finish();
        else if (TextUtils.isEmpty(work) && TextUtils.isEmpty(bussiness)) {
            Toast toast = Toast.makeText(UserWork.this,
                    "请上传工牌或名片", Toast.LENGTH_SHORT);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(UserWork.this,
                    "请重新上传工牌或名片", Toast.LENGTH_SHORT);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
        }
    }


    private void getShowDialog() {
        // Item index 0 opens the camera and 1 opens the album.
        String[] items = {"相机", "从手机相册选择"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int item) {
                VdsAgent.onClick(this, dialog, item);
                switch (item) {
                    case 0:
                        callSysCamera();
                        break;
                    case 1:
                        callSysAlbum();
                        break;
                }
            }
        }).show();
    }

    private void callSysCamera() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The "TAKE" extra is what separates the camera path from the album path; both open
        // ImageGridActivity, and their request codes 0 and 1 are not checked in onActivityResult.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, 0);
    }

    private void callSysAlbum() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled; any other result, including a cancelled pick, does
        // nothing. Only the first selected image is used.
        if (resultCode == 1004) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                String path = images.get(0).path;
                // The progress dialog goes up before compression starts and stays up until Luban
                // reports success or error.
                getPDialog();
                getLuBan(new File(path));
            } else {
                Toast toast = Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT);
                if (toast instanceof Toast) {
                    VdsAgent.showToast(toast);
                } else {
                    toast.show();
                }
            }
        }
    }

    private void getPDialog() {
        progressDialog.setMessage("正在加载图片...");
        if (progressDialog instanceof ProgressDialog)
            VdsAgent.showDialog(progressDialog);
        else progressDialog.show();
    }

    private void getLuBan(File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The dialog is dismissed before inFor is checked, so it closes even when
                        // inFor matches neither slot.
                        progressDialog.dismiss();
                        if (inFor == 0) {
                            Bitmap bt = getBitmap4File(works_gongpai, file);
                            // Storing the compressed file in Api is what lets workSave finish and
                            // lets a later onCreate show it instead of the URL.
                            Api.setWork_gongpai(file);
                            works_gongpai.setBackground(new BitmapDrawable(bt));
                            works_gongpai.setImageBitmap(null);
                            setFillet(works_gongpai);
                        } else if (inFor == 1) {
                            Bitmap bt = getBitmap4File(works_mingpian, file);
                            Api.setWork_mingpian(file);
                            works_mingpian.setBackground(new BitmapDrawable(bt));
                            works_mingpian.setImageBitmap(null);
                            setFillet(works_mingpian);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog closes and neither the view nor Api changes.
                        progressDialog.dismiss();
                    }
                }).launch();
    }

    /**
     * Decodes twice: the first pass, with inJustDecodeBounds, reads only the image size. The
     * sample size is the smaller of the integer ratios image/view. For example, a 300x200 view
     * with a 600x400 image gives min(2, 2) = 2, so the image is decoded at half size. An image
     * smaller than the view gives 0, which BitmapFactory treats as 1; a view not yet measured
     * decodes at full size.
     */
    private Bitmap getBitmap4File(ImageView my_image, File file) {
        int viewWidth = my_image.getWidth();
        int viewHeight = my_image.getHeight();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        int bitmapWidth = opts.outWidth;
        int bitmapHeight = opts.outHeight;
        int scale = 1;
        if (viewWidth > 0 && viewHeight > 0) {
            scale = Math.min(bitmapWidth / viewWidth, bitmapHeight / viewHeight);
        }
        opts.inSampleSize = scale;
        opts.inPurgeable = true;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), opts);
    }

    /**
     * Gives the view a new hierarchy with a 20-pixel corner radius; the area outside the rounded
     * corners is painted with R.color.baise. Each call replaces the view's previous hierarchy.
     */
    private void setFillet(SimpleDraweeView view) {
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(20f);
        roundingParams.setOverlayColor(getResources().getColor(R.color.baise));
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                .newInstance(getResources())
                .setRoundingParams(roundingParams)
                .build();
        view.setHierarchy(hierarchy);
    }
}
