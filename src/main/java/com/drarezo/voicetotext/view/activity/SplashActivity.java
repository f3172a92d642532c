package com.drarezo.voicetotext.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.drarezo.voicetotext.R;

/**
 * Splash screen. It shows the splash layout for 1500 ms, then opens MainActivity and finishes
 * itself, so Back from MainActivity does not return here.
 */
public class SplashActivity extends Activity {

    //- thiết lập một Handler định thời gian hiển thị Splash Activity
    public Handler splashHandler;//- khai báo biến handler

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splashscreen); //- thiết lập giao diện

        // The Handler is created on the main thread, so the delayed Runnable also runs there.
        splashHandler = new Handler();//- khởi tạo handler
        /*thiếtlập thực thi sau 1,5 giây*/
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //- đoạn mã xử lý chuyển đến trang chủ MainActivity
                //- khai báo biến intent để chuyển màn hình
                Intent intentMainScreen = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intentMainScreen);//- thực hiện chuyển màn hình
                SplashActivity.this.finish();//- loại bỏ màn hình ban đầu
            }
        }, 1500);//- thời gian timeout 1500ms, tức là 1,5 giây
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the splash screen before its time drops the pending start of MainActivity.
        splashHandler.removeCallbacksAndMessages(null);
    }
}
