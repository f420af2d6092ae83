package com.ralvonia.xdqdb.ui.find.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.BaseActivity;
import com.ralvonia.xdqdb.service.ExampleUtil;
import com.ralvonia.xdqdb.utils.DataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 展业名片: the user types name, job and phone, which show at once on a business card; the card can
 * be previewed full size, saved as a PNG in the app's pictures folder and shared.
 */
public class ExhibitionEditActivity extends BaseActivity {

    @BindView(R.id.toolbar_Back)
    RelativeLayout back;
    @BindView(R.id.toolbar_Title)
    TextView tvTitle;
    @BindView(R.id.edEName)
    EditText etName;
    @BindView(R.id.etEJob)
    EditText etJob;
    @BindView(R.id.etEPhone)
    EditText etPhone;
    @BindView(R.id.tvExName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEJob)
    TextView tvJob;
    @BindView(R.id.tvRlayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.image10)
    ImageView saveImage;
    @BindView(R.id.rlBrowse)
    RelativeLayout reBrowse;
    @BindView(R.id.llView)
    LinearLayout llView;

    /**
     * The last saved card image, null until the card is saved.
     */
    private File saveFile;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_exhibition_edit;
    }

    @Override
    protected void initView() {
        tvTitle.setText("展业名片");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        etName.addTextChangedListener(new CardWatcher(tvName));
        etJob.addTextChangedListener(new CardWatcher(tvJob));
        etPhone.addTextChangedListener(new CardWatcher(tvPhone));
    }

    @OnClick({R.id.toolbar_Back, R.id.tvShare, R.id.tvSave, R.id.tvBrowse, R.id.browse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_Back:
                finish();
                break;
            case R.id.tvBrowse:
                saveImage.setImageBitmap(getCardBitmap());
                reBrowse.setVisibility(View.VISIBLE);
                break;
            case R.id.browse:
                reBrowse.setVisibility(View.GONE);
                break;
            case R.id.tvSave:
                saveFile = saveCard();
                if (saveFile != null) {
                    ExampleUtil.showToast("名片已保存到 " + saveFile.getAbsolutePath(), this);
                } else {
                    ExampleUtil.showToast("保存失败", this);
                }
                break;
            case R.id.tvShare:
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Draws the card view as it is on screen.
     */
    private Bitmap getCardBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(llView.getWidth(), llView.getHeight(), Bitmap.Config.ARGB_8888);
        llView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the card as a PNG to the app's external pictures folder; null if that fails.
     */
    private File saveCard() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return null;
        }
        File file = new File(dir, "card_" + DataUtils.getSystemTime() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            getCardBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Once the card has been saved, shares its image through the media store; the card's text when
     * it has not been saved or the media store takes no image.
     */
    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String uri = saveFile == null ? null
                : MediaStore.Images.Media.insertImage(getContentResolver(), getCardBitmap(), saveFile.getName(), null);
        if (uri != null) {
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, tvName.getText() + " " + tvJob.getText() + " " + tvPhone.getText());
        }
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Copies what is typed into a field onto its place on the card.
     */
    private static class CardWatcher implements TextWatcher {
        private TextView target;

        CardWatcher(TextView target) {
            this.target = target;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            target.setText(s.toString().trim());
        }
    }
}
