/*
 * Lets the user pick a province and hands it back to the caller as a RESULT_OK intent extra under
 * PROVINCE. onCreate puts a location header above the province list and fills the list from the
 * cache or from a network task. It starts location only once permission is held. The location
 * callback writes the detected province name into the header, and tapping the header looks that
 * name up in the adapter. onDestroy stops location and cancels the task only if each was created.
 */
package com.valtelin.birdcampus.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.LocationService;
import com.valtelin.birdcampus.model.datastore.CacheUtils;
import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.dic.GetProvinceTask;
import com.valtelin.birdcampus.network.task.dic.GetProvinceTaskImp;
import com.valtelin.birdcampus.ui.adapter.ProvinceAdapter;
import com.valtelin.birdcampus.utils.ValtelinPermissionsChecker;

import java.util.List;

public class ProvinceSelectActivity extends BaseActivity {
    public static final String PROVINCE = "province";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * for any other code are ignored there.
     */
    private final int PERMISSIONS_REQUEST_LOCATION = 8;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listview)
    ListView listview;
    private ProvinceAdapter mAdapter;
    /**
     * Header text view, which also stores the detected province name that the header click reads
     * back.
     */
    private TextView mTvLocation;
    /**
     * Created in task() only when the cache misses, so it may still be null in onDestroy.
     */
    private GetProvinceTask mTask;
    private LocationService mLocationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_select);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Inflated without a parent because addHeaderView attaches it to the list.
        View headerView = getLayoutInflater().inflate(R.layout.list_head_location, null);
        mTvLocation = (TextView) headerView.findViewById(R.id.tv_location);


        listview.addHeaderView(headerView);
        mAdapter = new ProvinceAdapter();
        listview.setAdapter(mAdapter);
        task();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Province province;
                // Position 0 is the header. Its text is looked up by name in the adapter, and a
                // null result shows a failure toast and keeps the screen open.
                if (position == 0) {
                    String locationName = mTvLocation.getText().toString();
                    province = mAdapter.getProvince(locationName);
                    if (province == null) {
                        showToast("定位失败");
                        return;
                    }
                } else {
                    // The header shifts rows by one, so list position 2 maps to adapter item 1.
                    province = mAdapter.getItem(position - 1);
                }
                Intent intent = new Intent();
                intent.putExtra(PROVINCE, province);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Location starts right away only when both permissions are already held; otherwise it
        // waits for onRequestPermissionsResult.
        if (ValtelinPermissionsChecker.lacksPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSIONS_REQUEST_LOCATION);
        } else {
            openLocation();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_LOCATION) {
            // Only the first result decides. An empty array, which is what a cancelled request
            // gives, falls through to the snackbar.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openLocation();
            } else {
                Snackbar.make(listview, "需要定位的授权，请到设置中，开启定位授权", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    private void openLocation() {
        mLocationService = LocationService.getInstance(this);
        mLocationService.setOnLocationChangeListener(new LocationService.OnLocationChangeListener() {
            @Override
            public void onChangeLocation(AMapLocation aMapLocation) {
                // Error code 0 marks a successful fix. A failed fix leaves the header unchanged,
                // and every later successful fix overwrites it.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    String province = aMapLocation.getProvince();//省信息
                    String city = aMapLocation.getCity();//城市信息
                    mTvLocation.setText(province);
                }

            }
        });
        mLocationService.startLocation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both guards cover paths where the service or task was never created, such as denied
        // permission or a cache hit.
        if (mLocationService != null) {
            mLocationService.stopLocation();
            mLocationService.destroy();
        }
        if (mTask != null) {
            mTask.cancel();
        }


    }

    private void task() {
        showProgressDialog("加载中");
        List<Province> provinces = CacheUtils.getProvince();
        // Any non-null cached list skips the network and closes the progress dialog at once, even
        // if that list is empty.
        if(provinces!=null){
            mAdapter.setProvinces(provinces);
            hideProgressDialog();
            return;
        }
        if (mTask == null) {
            mTask = new GetProvinceTaskImp();
        }
        // On success the list is shown and cached, so the next visit takes the early return above.
        // On failure the dialog closes and the error message is toasted, with no list set.
        mTask.get(new OnResultListener<List<Province>, NetworkError>() {
            @Override
            public void onSuccess(List<Province> provinces) {
                mAdapter.setProvinces(provinces);
                CacheUtils.putProvince(provinces);

                hideProgressDialog();
            }

            @Override
            public void onFailure(NetworkError networkError) {
                hideProgressDialog();
                showToast(networkError.getMessage());

            }
        });
    }
}
