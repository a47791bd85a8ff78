/*
 * Shows the instructions and button for a QR upload from a computer, then opens the capture screen
 * once the camera permission is held. initData reads paperId and a JSON "dic" map from the host
 * activity's intent. It picks a string array by the map's "barcode" value to fill the type, method
 * and button texts. Tapping the button checks CAMERA through EasyPermissions. Once the permission
 * is granted, either at once or after the system prompt, requestParam starts
 * MagazineCaptureActivity and finishes the host activity.
 */
package net.drarorel.tCloud.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.MagazineCaptureActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 说明：电脑扫描二维码界面
 */

public class ScanQrFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.computer_scan_pic)
    ImageView mComputerScanPic;
    @BindView(R.id.first_step)
    TextView mFirstStep;
    @BindView(R.id.web_link)
    TextView mWebLink;
    @BindView(R.id.scan_btn)
    TextView mScanBtn;
    @BindView(R.id.scan_type)
    TextView mScanType;
    @BindView(R.id.scan_way)
    TextView mScanWay;

    /**
     * Unbound in onDestroyView, which clears the bound view fields.
     */
    Unbinder unbinder;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mDicStr;
    private String mPaperId;
    public static ScanQrFragment newInstance(String param1, String param2) {
        ScanQrFragment fragment = new ScanQrFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private static final String PERM_CAMERA = Manifest.permission.CAMERA;
    /**
     * Request code sent with the CAMERA request; EasyPermissions passes it back to
     * onPermissionsGranted and onPermissionsDenied.
     */
    private static final int RQC_CAMERA = 115;
    /**
     * 有相机权限时进入扫码，否则先申请权限
     */
    @OnClick(R.id.scan_btn)
    void doScan() {
        if (EasyPermissions.hasPermissions(getActivity(), PERM_CAMERA))
            requestParam();
        else
            EasyPermissions.requestPermissions(this, "", RQC_CAMERA, PERM_CAMERA);
    }
    /**
     * Sends MagazineCaptureActivity a bundle under the "data" extra. The bundle holds a JSON map
     * with type "2" and empty ptid and sid, plus mPaperId from initData. The host activity is then
     * finished, so going back does not return here.
     */
    private void requestParam() {
        Intent intent = new Intent(getActivity(), MagazineCaptureActivity.class);
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("ptid", "");
        map.put("sid", "");
        // HashMap keeps no key order, so the JSON keys may come out in any order.
        String json = gson.toJson(map);
        bundle.putString("jsonStr", json);
        bundle.putString("paperId",mPaperId);
        intent.putExtra("data", bundle);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_scan_entrance, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
    /**
     * Needs the host activity's intent to carry "dic" as a JSON object of strings with a "barcode"
     * key. Barcodes 4, 5 and 6 share the magazine texts.
     */
    private void initData() {
        Gson gson = new Gson();
        String[] strings = new String[0];
        Intent intent = getActivity().getIntent();
        mPaperId = intent.getStringExtra("paperId");
        mDicStr = intent.getStringExtra("dic");     //扫二维码类型
        Map<String, String> map = gson.fromJson(mDicStr, new TypeToken<Map<String, String>>() {
        }.getType());
        //按二维码类型选择提示文字
        switch (map.get("barcode")) {
            case "2":
                strings = getResources().getStringArray(R.array.uploadFile);
                break;
            case "3":
                strings = getResources().getStringArray(R.array.uploadForm);
                break;
            case "4":
                strings = getResources().getStringArray(R.array.uploadMagazine);
                break;
            case "5":
                strings = getResources().getStringArray(R.array.uploadMagazine);
                break;
            case "6":
                strings = getResources().getStringArray(R.array.uploadMagazine);
                break;
            default:
                break;
        }
        // Index 0 of the chosen array is not read here; indices 1 to 3 are, so each array needs at
        // least four entries.
        mScanType.setText(strings[1]);
        mScanWay.setText(strings[2]);
        mScanBtn.setText(strings[3]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode is not checked; CAMERA is the only permission this fragment's code requests.
        requestParam();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        EasyPermissions.somePermissionPermanentlyDenied(this, perms);
    }
}
