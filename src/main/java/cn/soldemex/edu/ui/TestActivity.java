/*
 * Sample screen that asks a LocationLoader for a location when it is created and stores the
 * reported coordinates. onCreate sets the layout, runs initView and initData, and then starts the
 * request. onLocation receives the result and copies both values into the latitude and longitude
 * fields.
 */
package cn.soldemex.edu.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import cn.soldemex.R;

import app.util.LocationLoader;

/**
 * 示例
 */
public class TestActivity extends BaseActivity implements LocationLoader.LocationCallback {
    public static final int REQUEST_CODE_PERMISSION = 1;
    public static final int REQUEST_CODE_SETTING = 2;
    public final int mode = 1;
    public final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,};
    @BindView(R.id.btn)
    public Button btn;

    /**
     * These hold their default 0.0 until onLocation is first called.
     */
    public double latitude, longitude;


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initView();
        initData();

        // The activity serves both as the loader's context and as the LocationCallback that
        // receives the coordinates.
        new LocationLoader(this).requestLocation(this);

    }

    private void initView() {
    }

    private void initData() {
    }

    @Override
    public void onLocation(final double latitude, final double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;

    }

}
