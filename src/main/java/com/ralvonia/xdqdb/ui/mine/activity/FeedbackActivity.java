/*
 * Feedback form that collects text plus up to four optional photos and hands them to
 * FeedbackPresenter for upload. Tapping a photo slot records its number in photo, asks for camera
 * and storage permission through PermissionSupport, and on grant lets the user pick camera or
 * album through ImageGridActivity. The chosen image comes back in onActivityResult and is
 * compressed by Luban. onSuccess then stores the file in file1 to file4 by slot and shows a scaled
 * bitmap as that slot's background. Long-pressing a slot reveals its remove button. The presenter
 * reports back through showToast, disPlay, disMiss and inOK; it is started in onCreate and ended
 * in onDestroy.
 */
package com.ralvonia.xdqdb.ui.mine.activity;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.presenter.FeedbackPresenter;
import com.ralvonia.xdqdb.permission.PermissionSupport;
import com.ralvonia.xdqdb.permission.PermissionsContract;
import com.ralvonia.xdqdb.ui.mine.contract.FeedbackContract;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.utils.TakePhotoView;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 意见反馈
 */

public class FeedbackActivity extends PermissionSupport implements FeedbackContract.View {

    @BindView(R.id.toolbar_Title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_Back)
    RelativeLayout back;

    @BindView(R.id.fb_image1)
    TakePhotoView image1;
    @BindView(R.id.fb_image2)
    TakePhotoView image2;
    @BindView(R.id.fb_image3)
    TakePhotoView image3;
    @BindView(R.id.fb_image4)
    TakePhotoView image4;
    @BindView(R.id.fb_content)
    EditText content;//反馈内容
    @BindView(R.id.fb_no1)
    ImageView no1;
    @BindView(R.id.fb_no2)
    ImageView no2;
    @BindView(R.id.fb_no3)
    ImageView no3;
    @BindView(R.id.fb_no4)
    ImageView no4;

    private Toast toast;//复用的Toast
    private FeedbackPresenter presenter;//业务逻辑类
    /**
     * Slot number 1 to 4 of the last tapped image. It is set before the permission request so the
     * later, asynchronous compress callback knows which view and file field to fill. While it is
     * still 0, onSuccess matches no case and the compressed file is dropped.
     */
    private int photo;//第几张图片
    /**
     * Compressed image for each slot, passed as-is to the presenter on submit; null means the slot
     * is empty.
     */
    private File file1 = null, file2 = null, file3 = null, file4 = null;
    private ProgressDialog progressDialog;//进度对话框
    private String outputPath;
    /**
     * Set when the user is sent to the system app-details screen. onResume checks and clears it,
     * so permission is requested again only once on return.
     */
    private boolean is2Setting;//是否跳转到了系统设置去了

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);

        // One dialog serves both image loading and feedback submission; only its message changes.
        // It is not cancelable, so it stays up until dismiss is called.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        setToolbar();
        setLongClick();
        // Built after binding because it receives this activity as its view.
        presenter = new FeedbackPresenter(this);
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果跳转到了系统设置去了，回来时应在此检测权限
        if (is2Setting) {
            // Cleared before re-requesting, so later resumes that did not pass through settings do
            // not ask again.
            is2Setting = false;
            requestPermissions();
        }
    }


    /**
     * 申请权限的回调
     */
    PermissionsContract.PermissionListener listener = new PermissionsContract.PermissionListener() {
        @Override
        public void onPermissionsGranted(int requestCode) {
            getImages();
        }

        @Override
        public void onPermissionsDenied(int requestCode) {
            // On denial, the dialog offers a trip to system settings or closes the screen.
            showTipsDialog();
        }
    };
    /**
     * 选择照片的方式
     */
    private void getImages() {
        String[] items = {"相机", "从手机相册选择"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into items: 0 opens the camera and 1 opens the album; the
                // dialog has no other entries.
                switch (which) {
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

    /**
     * 调用系统相机
     */
    private void callSysCamera() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Both paths open ImageGridActivity and differ only in this extra. Their request codes 0
        // and 1 are not told apart in onActivityResult.
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, 0);
    }

    /**
     * 处理返回的图片路径
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取图片成功
        if (resultCode == 1004) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first returned item is used, one image per slot.
                String path = images.get(0).path;
                // The progress dialog is shown before compression starts and is dismissed in both
                // onSuccess and onError.
                getPDialog();
                getLuBan(new File(path));
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 显示获取图片的进度条
     */
    private void getPDialog() {
        progressDialog.setMessage("正在加载图片...");
        progressDialog.show();
    }

    /**
     * 鲁班压缩
     */
    private void getLuBan(File imageFile) {
        Luban.with(this).load(imageFile)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        progressDialog.dismiss();
                        Bitmap bt;
                        // photo is read when compression finishes, not when it began. It picks the
                        // slot, keeps the file for upload, and shows the bitmap as the background
                        // while clearing the foreground image.
                        switch (photo) {
                            case 1:
                                bt = getBitmap4File(image1, file);

                                file1 = file;
                                image1.setBackground(new BitmapDrawable(bt));
                                image1.setImageBitmap(null);
                                break;
                            case 2:
                                bt = getBitmap4File(image2, file);
                                file2 = file;
                                image2.setBackground(new BitmapDrawable(bt));
                                image2.setImageBitmap(null);
                                break;
                            case 3:
                                bt = getBitmap4File(image3, file);
                                file3 = file;
                                image3.setBackground(new BitmapDrawable(bt));
                                image3.setImageBitmap(null);
                                break;
                            case 4:
                                bt = getBitmap4File(image4, file);
                                file4 = file;
                                image4.setBackground(new BitmapDrawable(bt));
                                image4.setImageBitmap(null);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the slot keeps its previous file and background, and the user
                        // gets no message.
                        progressDialog.dismiss();
                    }
                }).launch();

    }

    /**
     * Decodes in two passes. The first reads only the file's pixel bounds; the second decodes for
     * real, with inSampleSize taken as the smaller of the image-to-view width and height ratios.
     * The view's size is read at call time; a slot not yet laid out gets the image unscaled.
     */
    private Bitmap getBitmap4File(ImageView imageView, File imageFile) {
        int imageViewWidth = imageView.getWidth();
        int imageViewHeight = imageView.getHeight();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // Get the dimensions of the bitmap
        BitmapFactory.decodeFile(imageFile.getPath(), options);
        int bitmapWidth = options.outWidth;// 得到图片的实际宽，高
        int bitmapHeight = options.outHeight;

        options.inSampleSize = 1;
        if (imageViewWidth > 0 && imageViewHeight > 0) {
            options.inSampleSize = Math.min(bitmapWidth / imageViewWidth, bitmapHeight / imageViewHeight);
        }
        options.inPurgeable = true;
        options.inJustDecodeBounds = false;// 设置回false，才能真正解码出图片
        return BitmapFactory.decodeFile(imageFile.getPath(), options);
    }

    /**
     * 调用系统相册
     */
    private void callSysAlbum() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 1);

    }

    /**
     * 长按显示删除按钮
     */
    private void setLongClick() {
        //长按出现减号，click 删除原有图片
        image1.setLongClickListener(new TakePhotoView.OnLongTakePhotoClickListener() {
            @Override
            public void onLongClick() {
                no1.setVisibility(View.VISIBLE);
            }
        });
        image2.setLongClickListener(new TakePhotoView.OnLongTakePhotoClickListener() {
            @Override
            public void onLongClick() {
                no2.setVisibility(View.VISIBLE);
            }
        });
        image3.setLongClickListener(new TakePhotoView.OnLongTakePhotoClickListener() {
            @Override
            public void onLongClick() {
                no3.setVisibility(View.VISIBLE);
            }
        });
        image4.setLongClickListener(new TakePhotoView.OnLongTakePhotoClickListener() {
            @Override
            public void onLongClick() {
                no4.setVisibility(View.VISIBLE);
            }
        });

        image1.setShortClickListener(new TakePhotoView.OnTakePhotoClickListener() {
            @Override
            public void onClick() {
                photo = 1;
                requestPermissions();
            }
        });

        image2.setShortClickListener(new TakePhotoView.OnTakePhotoClickListener() {
            @Override
            public void onClick() {
                photo = 2;
                requestPermissions();
            }
        });

        image3.setShortClickListener(new TakePhotoView.OnTakePhotoClickListener() {
            @Override
            public void onClick() {
                photo = 3;
                requestPermissions();
            }
        });

        image4.setShortClickListener(new TakePhotoView.OnTakePhotoClickListener() {
            @Override
            public void onClick() {
                photo = 4;
                requestPermissions();
            }
        });
    }

    /**
     * 请求运行时权限，请求成功后的操作在该接口的实例中写
     */
    private void requestPermissions() {
        // Camera and external-storage write are requested together under request code 8, and the
        // outcome arrives through listener.
        doRequestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8, listener);
    }

    /**
     * 显示权限提示
     */
    private void showTipsDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this).setTitle("授权提示：")
                .setMessage("应用缺少必要权限,无法使用部分功能。是否去设置?")
                .setNegativeButton("不设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining closes the whole feedback screen, not just the dialog.
                        dialog.cancel();
                        finish();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before leaving so that onResume repeats the permission request when
                        // the user returns.
                        is2Setting = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI targets this app's own details page in system settings.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });
        builder.show();
    }

    /**
     * 设置toolbar
     */
    private void setToolbar() {
        toolbar_title.setText("意见反馈");
        back.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_Back)
    void goBack() {
        finish();
    }

    /**
     * Resets a slot: its file becomes null so it is not uploaded, the remove button is hidden, and
     * the placeholder drawable comes back.
     */
    @OnClick({R.id.fb_no1, R.id.fb_no2, R.id.fb_no3, R.id.fb_no4})
    void onClickes(View view) {
        switch (view.getId()) {
            case R.id.fb_no1:
                file1 = null;
                no1.setVisibility(View.GONE);
                image1.setBackgroundResource(R.drawable.img_yj_tj);
                break;
            case R.id.fb_no2:
                file2 = null;
                no2.setVisibility(View.GONE);
                image2.setBackgroundResource(R.drawable.img_yj_tj);
                break;
            case R.id.fb_no3:
                file3 = null;
                no3.setVisibility(View.GONE);
                image3.setBackgroundResource(R.drawable.img_yj_tj);
                break;
            case R.id.fb_no4:
                file4 = null;
                no4.setVisibility(View.GONE);
                image4.setBackgroundResource(R.drawable.img_yj_tj);
                break;
        }
    }

    @OnClick(R.id.fb_submit)
    void upLoadFeedback() {
        // Text is required and photos are optional; empty slots are passed through as null. The
        // user id comes from SharedHelper and defaults to an empty string when none is stored.
        if (!TextUtils.isEmpty(content.getText().toString())) {
            presenter.upLoadFeedback(SharedHelper.getString(this, "user_id", ""), content.getText().toString(), file1, file2, file3, file4);
        } else {
            showToast("请填写反馈内容");
        }
    }

    @Override
    public void showToast(String msg) {
        // A single Toast is created on first use and then reused, with its text and duration
        // updated, instead of making a new one per call.
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    public void inOK() {
        finish();
    }

    @Override
    public void disPlay() {
        progressDialog.setMessage("提交反馈中...");
        progressDialog.show();
    }

    @Override
    public void disMiss() {
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter together with the activity, matching the start call in onCreate.
        presenter.end();
    }
}
