/*
 * Lets the user supply two ID images, one for the id_just view and one for id_back, and shows any
 * already held. On start it draws files kept through Api, falling back to the URLs passed as the
 * idCard1 and idCard2 extras. Tapping an image slot records it in inFor, asks for camera and
 * storage permission, then offers camera or album through ImageGridActivity. The picked file is
 * compressed with Luban, then stored through Api and drawn into the slot that inFor names. Saving
 * closes the screen only once Api holds both files.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class UserID extends PermissionSupport {
    @BindView(R.id.toolbar_Back)
    RelativeLayout back;
    @BindView(R.id.toolbar_Title)
    TextView title;
    @BindView(R.id.load_ID_zheng_image)
    SimpleDraweeView id_just;
    @BindView(R.id.load_ID_fan_image)
    SimpleDraweeView id_back;
    /**
     * Remote image URLs passed in by the caller. They are drawn only when Api holds no file for
     * that slot, and idSave checks them again to choose its warning text.
     */
    String idCard1, idCard2;

    /**
     * Set when the user leaves for the system settings screen, so onResume asks for permissions
     * again on the way back.
     */
    private boolean is2Setting;
    private ProgressDialog progressDialog;
    /**
     * Which slot the next picked image goes to: 0 for id_just, 1 for id_back. It is set on tap and
     * read only when compression succeeds.
     */
    private int inFor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_id);
        ButterKnife.bind(this);
        setToolbar();
        // Not cancelable, so the user waits until a compression callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        idCard1 = getIntent().getStringExtra("idCard1");
        idCard2 = getIntent().getStringExtra("idCard2");
        // A local file wins over the URL. The view is not laid out yet here, so getBitmap4File
        // sees width 0 and decodes the file at full size.
        if (Api.getID_just() != null) {
            Bitmap just = getBitmap4File(id_just, Api.getID_just());
            // The bitmap goes into the background and the image is cleared, so the rounded
            // hierarchy from setFillet paints its corner overlay on top of it.
            id_just.setBackground(new BitmapDrawable(just));
            id_just.setImageBitmap(null);
            setFillet(id_just);
        } else if (!TextUtils.isEmpty(idCard1)) {
            // fit() waits for the view to be measured and resizes to its bounds before JuCircle
            // transforms the image.
            Picasso.with(this).load(idCard1).fit().transform(new JuCircle()).into(id_just);
        }

        // Same local-file-then-URL order as above, for the id_back slot.
        if (Api.getID_back() != null) {
            Bitmap back = getBitmap4File(id_back, Api.getID_back());
            id_back.setBackground(new BitmapDrawable(back));
            id_back.setImageBitmap(null);
            setFillet(id_back);
        } else if (!TextUtils.isEmpty(idCard2)) {
            Picasso.with(this).load(idCard2).fit().transform(new JuCircle()).into(id_back);
        }
    }

    private void setToolbar() {
        back.setVisibility(View.VISIBLE);
        title.setText(R.string.upload_ID);
    }

    /**
     * AlertDialog.Builder.setView(int) exists only from API 21, which is why this method carries
     * the target annotation.
     */
    @TargetApi(21)
    @OnClick({
            R.id.toolbar_Back,
            R.id.load_ID_zheng,
            R.id.load_ID_fan,
            R.id.load_ID_zheng_image,
            R.id.load_ID_fan_image})
    void onClicks(View v) {
        AlertDialog.Builder builder;
        switch (v.getId()) {
            case R.id.toolbar_Back:
                finish();
                break;
            // These two cases only show a layout in a dialog with no buttons; they do not pick
            // images.
            case R.id.load_ID_zheng:
                builder = new AlertDialog.Builder(this)
                        .setView(R.layout.upload_id_zheng);
                builder.show();
                break;
            case R.id.load_ID_fan:
                builder = new AlertDialog.Builder(this)
                        .setView(R.layout.upload_id_fan);
                builder.show();
                break;
            // The slot is recorded before asking for permissions, because the permission and
            // picker callbacks no longer know which view was tapped.
            case R.id.load_ID_zheng_image:
                inFor = 0;
                requestPermissions();
                break;
            case R.id.load_ID_fan_image:
                inFor = 1;
                requestPermissions();
                break;

        }
    }

    private void getPDialog() {
        progressDialog.setMessage("正在加载图片...");
        progressDialog.show();
    }

    private void requestPermissions() {
        // Request code 8 is handed on to the listener, but neither of its callbacks looks at it.
        doRequestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8, listener);
    }

    /**
     * A grant leads to the camera/album chooser; a denial leads to the settings prompt.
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

    /**
     * Declining closes the whole screen. Accepting opens this app's details page in system
     * settings and sets is2Setting, so the check runs again in onResume.
     */
    private void showTipsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("授权提示：")
                .setMessage("应用缺少必要权限,无法使用部分功能。是否去设置?")
                .setNegativeButton("不设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        is2Setting = true;
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so the request runs once per trip to settings and not on
        // every later resume.
        if (is2Setting) {
            is2Setting = false;
            requestPermissions();
        }
    }

    @OnClick(R.id.id_save)
    void idSave() {
        // Only files held through Api count as uploaded; URLs from the intent never let the screen
        // close here. With neither URL present the first message shows, and with either one
        // present the second.
        if (Api.getID_just() != null && Api.getID_back() != null) {
            finish();
        } else if (TextUtils.isEmpty(idCard1) && TextUtils.isEmpty(idCard2)) {
            Toast.makeText(this, "请上传身份证正反面", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "请重新上传身份证正反面", Toast.LENGTH_SHORT).show();
        }
    }

    private void getShowDialog() {
        // Position 0 opens the picker in take-photo mode; position 1 opens the album grid.
        final String[] items = {"相机", "从手机相册选择"};//创建item
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {//添加列表
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                callSysCamera();
                                break;
                            case 1:
                                callSysAlbum();
                                break;
                            default:
                                break;
                        }
                    }
                });
        builder.show();
    }

    private void callSysCamera() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The TAKE extra is passed to ImageGridActivity. Request codes 0 and 1 are not checked in
        // onActivityResult, so both paths return through the same code.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, 0);
    }

    private void callSysAlbum() {
        Intent intent = new Intent(this, ImageGridActivity.class);  //这里传入的是ImageGridActivity:是处理从相册获取图片的
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择器返回的结果
        if (resultCode == 1004) {
            if (data != null) {
                // Both camera and album results arrive under result code 1004. Only the first
                // returned item is used, so the list must hold at least one entry.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                String path = images.get(0).path;
                // The dialog shows before compression starts and is dismissed in whichever Luban
                // callback runs.
                getPDialog();
                File file = new File(path);
                getLuBan(file);

            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The callback parameter shadows this method's file, so the compressed copy, not the picked
     * original, is what Api stores and what is drawn.
     */
    private void getLuBan(File file) {
        Luban.with(this)
                .load(file)                       //传人要压缩的图片
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        progressDialog.dismiss();
                        // inFor is read when compression ends, so it picks the slot of the most
                        // recent tap. Any value other than 0 or 1 draws nothing.
                        if (inFor == 0) {
                            Bitmap bt = getBitmap4File(id_just, file);
                            Api.setID_just(file);
                            id_just.setBackground(new BitmapDrawable(bt));
                            id_just.setImageBitmap(null);
                            setFillet(id_just);
                        } else if (inFor == 1) {
                            Bitmap bt = getBitmap4File(id_back, file);
                            Api.setID_back(file);
                            id_back.setBackground(new BitmapDrawable(bt));
                            id_back.setImageBitmap(null);
                            setFillet(id_back);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is stored through Api, so the slot keeps whatever
                        // image it showed before.
                        progressDialog.dismiss();
                        Toast.makeText(UserID.this, "图片压缩失败", Toast.LENGTH_SHORT).show();
                    }
                }).launch();    //开始压缩
    }

    /**
     * 对图片进行适配
     */
    private Bitmap getBitmap4File(ImageView view, File imgFile) {
        // The file is decoded in two passes: first only its bounds, then its pixels at a sample
        // size taken from the view size.
        int imageViewWidth = view.getWidth();
        int imageViewHeight = view.getHeight();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFile.getPath(), opts);
        int bitmapWidth = opts.outWidth;
        int bitmapHeight = opts.outHeight;
        // 按控件大小计算采样率，控件尚未测量时不缩放
        int scale = 1;
        if (imageViewWidth > 0 && imageViewHeight > 0) {
            // Example: a 4000x3000 image in a 400x300 view gives min(10, 10) = 10, and the decoder
            // may round this down to a power of two, 8. An image smaller than the view gives 0,
            // which the decoder treats as 1. Integer division with the smaller ratio keeps both
            // decoded sides at least as large as the view.
            scale = Math.min(bitmapWidth / imageViewWidth, bitmapHeight / imageViewHeight);
        }
        opts.inSampleSize = scale;
        opts.inPurgeable = true;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imgFile.getPath(), opts);
    }

    /**
     * 设置图片的圆角
     */
    private void setFillet(SimpleDraweeView holder) {
        // A radius of 20 is used with an overlay colour, so Fresco paints the corners in the baise
        // colour rather than clipping. This fits the bitmap being set as the background, not as
        // the image. Each call builds a new hierarchy that replaces the old one.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(20f);
        roundingParams.setOverlayColor(getResources().getColor(R.color.baise));
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setRoundingParams(roundingParams)
                .build();
        holder.setHierarchy(hierarchy);
    }
}
