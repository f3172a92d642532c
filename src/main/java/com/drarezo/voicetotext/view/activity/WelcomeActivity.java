package com.drarezo.voicetotext.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.voice.core.util.prefs.PreferenceHelper;

import com.drarezo.voicetotext.R;

/**
 * Onboarding pager of five slides. openSplash clears the welcome flag, so it is shown again only
 * while that flag is set.
 */
public class WelcomeActivity extends AppCompatActivity {

    public PreferenceHelper preferenceHelper;
    public LinearLayout dotsLayout;
    public Button skipButton, nextButton;
    //- khai báo đối tượng : ViewPager
    public ViewPager viewPager;
    //- khai báo đối tượng : SlidePagerAdapter
    public SlidePagerAdapter slideAdapter;
    //- khai báo mảng chứa 5 layout của các slide
    public int[] layoutIds;
    public TextView[] dotViews;//- mảng khai báo các textview dạng dấu chấm

    //- hàm xử lý các sự kiện
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
//- pos: là số thứ tự trang trong ViewPager đang được người dùng chọn
//- tức là khi vuốt màn hình sang trái hay sang phải thành phần
//- ViewPager sẽ một trang thích hợp với một số thứ tự nào đó.
//- Chú ý số thứ tự bắt đầu từ 0.
            updateDots(position);
//- kiểm tra vị trí vuốt tới trong 5 trang ảnh riêng
            if (position == layoutIds.length - 1) {
//-- vuốt tới ảnh cuối cùng - Tức trang thứ ... 4
// text của nút next đổi thành Start
                nextButton.setText(getString(R.string.start));
//-- bỏ button nút bỏ qua để buộc người dùng phải ấn vào nút Start
                skipButton.setVisibility(View.GONE);
            } else {

// nế vuốt tới ảnh khác ảnh cuối thì text của nút trả NEXT.
                nextButton.setText(getString(R.string.next));
                // và xuất hiện nút Bỏ qua
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //- kiểm tra xem có cần hiển thị màn hình giới thiệu không
        preferenceHelper = new PreferenceHelper(this);
        //- kiểm tra
        if (!preferenceHelper.isWelcomeNeeded()) {
            //- không cần hiển thị: bỏ qua màn hình
            // xử lý đi ngay sang splash activity
            openSplash();
            //- đóng welcome activity
            finish();
        }
        // From API 21 the content is laid out behind the status bar. Together with
        // setStatusBarTransparent, this lets the slides show through the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // layoutIds has to be assigned before updateDots(0), because the dots are sized from it.
        // The slide count also drives the pager and the last-page check.
        setContentView(R.layout.activity_welcome);

//- sau đây là các tác vụ khởi tạo bình thường của một màn hình ứng dụng android:
//- khai báo biến tạo đối tượng ViewPager
        viewPager = findViewById(R.id.view_pager);
//- khai báo biến tạo đối tượng chứa dấu chấm
        dotsLayout = findViewById(R.id.layoutDots);
//- khai báo biến tạo đối tượng nút Skip
        skipButton = findViewById(R.id.btn_skip);
//- khai báo biến tạo đối tượng nút Next
        nextButton = findViewById(R.id.btn_next);

//- khai báo mảng chứa layout các slide dạng layout xml.


        layoutIds = new int[]{
                R.layout.welcome_slide0,
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3,
                R.layout.welcome_slide4,
        };
//- Khởi tạo dấu chấm cho slide đầu tiên - dấu chấm số 0
        updateDots(0);
        setStatusBarTransparent();//- hàm này tự tạo nằm dưới
//- khai báo biến tạo đối tượng điều khiển các slide động: slideAdapter, dữ liệu
//- lấy từ biến: layoutIds. Đây là mảng chứa 5 layout xml
        slideAdapter = new SlidePagerAdapter();

        viewPager.setAdapter(slideAdapter);


//- khởi tạo hành động khi người dùng vuốt sang các slide:
// để tự xử lý nhanh gọn, dùng hàm này:
        viewPager.addOnPageChangeListener(pageChangeListener);
//- các hàm pageChangeListener đã tự tạo trong phần đầu class

//- khởi tạo đáp ứng sự kiện chuyển slide khi người dùng ấn vào nút Bỏ qua(Skip) :
        skipButton.setOnClickListener(new View.OnClickListener() {
            // Skip advances a single page, just like Next; it does not jump to the end.
            @Override
            public void onClick(View view) {
//- tăng item lên 1
                int current = computePosition(1);

//- kiểm tra số lượng phần tử của mảng layoutIds (đang chứa 5 phần tử)
                if (current < layoutIds.length) {
//-- chuyển tới trang tiếp theo
                    viewPager.setCurrentItem(current);
                } else {
// user đã xem tới trang màn hình cuối cùng.
//- thực hiện chuyển sang splash screen
                    openSplash();
                }
            }
        });

//- thực hiện như skip button - tức dùng chung thuật toán.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//- tang vị trí trang lên 1
                int current = computePosition(1);
//- kiểm tra tăng tới ảnh cuối cùng của slide hay không.
                if (current < layoutIds.length) {
//- nếu không - tức tăng tới ảnh khác ảnh cuối
//- chuyển tới ảnh tiếp theo
                    viewPager.setCurrentItem(current);
                } else {
//- Khi ấn Next ở slide cuối thì chuyển sang
//- slplashactivity
//- mở màn hình splash cho vào chính thức vào trang chủ
                    openSplash();
                }
            }
        });


    }

    /*modify status bar*/
    private void setStatusBarTransparent() {
//- kiểm tra phiên bản android đăng sử dụng
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
//- lấy giao diện cửa sổ của ứng dụng
            Window window = getWindow();
//- cho phép cửa sổ tự vẽ nền của thanh hệ thống
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
//-- setting màu của statusbar (phần bar bên trên màn hình điện thoại) chứa
//-- tải trọng pin và giờ, cũng như phần chấm than thông báo app...
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /*Khời tạo một trang hiển thị - lớp nội: slidepageeradapter*/
    public class SlidePagerAdapter extends PagerAdapter {
        /**
         * Each page is a fresh inflate of layoutIds[position], added to the container and returned
         * as the page's key. The removal override takes that same view back out.
         */
        public LayoutInflater inflater;
        //- hàm này wrap nội dung của phần tử layoutIds ở vị trí được chon
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
//- khởi tạo biến inflater để nạp layout cho màn hình
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
//- tạo các view= tmpviewid là giao diện tạm được nạp lên từ layoutids
//- ở vị trí được chọn, đưa vào container
            View tmpViewID = inflater.inflate(layoutIds[position], container, false);
//- thay đổi giao diện trang vào container
            container.addView(tmpViewID);
            return tmpViewID;
        }

        @Override
        public int getCount() {
//-- trả về số trang mà layoutIds giữ
            return layoutIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Pages are matched by identity because the object kept for a page is the inflated
            // view itself.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
//-- Lấy view được truyền vào rồi xóa nó khỏi container.
            View tmpViewId = (View) object;
            container.removeView(tmpViewId);
        }
    }

    /*chuyển sang màn hình splash*/
    private void openSplash(){
        // The flag is cleared before leaving, so the next launch skips onboarding.
        preferenceHelper.setWelcomeNeeded(false);// không xem welcome nữa
//-- Tắt activity này đi sau khi mở trang splash
        startActivity(new Intent(WelcomeActivity.this, SplashActivity.class));
        // Finishing removes this screen from the back stack.
        finish();
    }

    /*Kiểm tra và nạp lại các dấu chấm theo trang hiện tại*/
    private void updateDots(int currentPage) {
//- khởi tạo dôtview có kích lớn bằng kích thước mảng layoutids
        dotViews = new TextView[layoutIds.length];
//- khởi tạo biến lưu các loại màu có id nằm ở mảng
//- array_dot_active
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
//- khởi tạo biến lưu các loại màu tắt có id nằm ở mảng
//- array_dot_inactive
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        // Dots are rebuilt from scratch on every page change. Each slide gets one bullet at text
        // size 35 in the inactive color for the current page, and then the current dot is
        // recolored active. Both color arrays are indexed by page, so each needs at least
        // layoutIds.length entries.
        dotsLayout.removeAllViews();


//- khởi tạo các đối tượng dotview với màu tắt theo tham số currentpage
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);//                       k.tạo p.tử i
            dotViews[i].setText(Html.fromHtml("&#8226;"));//          ch ấm nhỏ xíu
            dotViews[i].setTextSize(35);//                            Cỡ chữ 35
            dotViews[i].setTextColor(colorsInactive[currentPage]);//  màu tắt
            dotsLayout.addView(dotViews[i]);
        }
//- khởi tạo xong các phần tử mảng textview thì ta mới
//- tiến hành gán màu của phần tử được chọn currentpage thành current
        if (dotViews.length > 0) {
            // Guards the recolor so that with no slides, index 0 is never read.
            dotViews[currentPage].setTextColor(colorsActive[currentPage]);
        }
    }

    /**
     * Target page is the current page plus offset, e.g. page 2 with offset 1 gives 3. Callers
     * compare it with layoutIds.length to detect going past the last slide.
     */
    private int computePosition(int offset) {
/*ktra vị trí trang đang ở và số trang cần tăng lên,
ứng với vuốt phải hoặc ng dung ấn Skip
- lấy vị trí trang của testviewpager: getcurrentitem
- rồi tăng lên offset
**/
        return viewPager.getCurrentItem() + offset;

    }
}
