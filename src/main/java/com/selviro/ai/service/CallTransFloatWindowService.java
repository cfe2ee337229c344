/*
 * Started service that shows a draggable overlay window, holding a list, on top of other apps.
 * onCreate inflates the layout, binds four required child views and adds the root view to the
 * WindowManager as an application overlay near the top. It then attaches a ChatStoreAdapter to the
 * list, wires the drag, top and close handlers, and registers a FloatWindowListener in
 * PendingCallbacks.registry under the key CallTransFloatWindowService. The static instance points
 * at the live service from onCreate until onDestroy, and onDestroy removes the window and the
 * registry entry stored under that same key.
 */
package com.selviro.ai.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.x_2;

import app.adapter.ChatStoreAdapter;
import app.audio.FeatureLog;
import app.core.PendingCallbacks;

import com.umeng.analytics.pro.a0_2;
import com.youth.banner.adapter.a_2;
import com.velbevan.audio.R;

import java.util.ArrayList;

import service.DragTouchListener;
import service.FloatWindowListener;
import service.ScrollToEndTask;

import views.ViewFinder;

import app.binding.EqItemBinding;

public class CallTransFloatWindowService extends Service {
    /**
     * Set at the start of onCreate and cleared in onDestroy; the close handler checks it before
     * stopping the service.
     */
    public static CallTransFloatWindowService instance;
    public View rootView;
    public WindowManager windowManager;
    public EqItemBinding binding;
    public ChatStoreAdapter adapter;
    public int flags =0;
    // Position last scrolled to by ScrollToEndTask; -1 before the first scroll.
    public int lastScrollPosition = -1;

    {
        // 创建监听器与结果列表（实例未保存）
        new ScrollToEndTask(this, 0);
        new ArrayList<>();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any view work, so instance is non-null even if the binding below throws.
        instance = this;
        FeatureLog.logDebug("CallTransFloatWindowService", "onCreate");
        // 初始化 WindowManager
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // 加载悬浮窗布局
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; the window's LayoutParams set below give it its size.
        rootView = inflater.inflate(R.layout.ai_view_float_call_trans, null);

        View rootView = this.rootView;
        
            
            // The four required children are looked up in order, and the first missing one throws
            // a NullPointerException naming its resource. This happens before the window is added,
            // so no partly bound overlay appears.
            int id = R.id.cl_top_bar;
            ConstraintLayout cl_top_bar = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            
            if (cl_top_bar != null) {
                
            
            
            
            int id1 = R.id.iv_close;
            ImageView iv_close = (ImageView) ViewFinder.findChildViewById(rootView, id1);
            
            if (iv_close != null) {
                
            
            
            
            int id2 = R.id.iv_top;
            ImageView iv_top = (ImageView) ViewFinder.findChildViewById(rootView, id2);
            
            if (iv_top != null) {
                
            
            
            
            int id3 = R.id.rv_content;
            RecyclerView rv_content = (RecyclerView) ViewFinder.findChildViewById(rootView, id3);
            
            if (rv_content != null) {
                
            
            
            
            // The inflated root must be a ConstraintLayout for this cast to succeed.
            EqItemBinding _binding_ = new EqItemBinding((ConstraintLayout) rootView, cl_top_bar, iv_close, iv_top, rv_content, 8);
            
            binding = _binding_;
            } else {
                String resourceName = rootView.getResources().getResourceName(id3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
                String resourceName = rootView.getResources().getResourceName(id2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            } else {
                String resourceName = rootView.getResources().getResourceName(id1);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }       
            
        // 设置布局参数
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // TOP|START gravity makes x and y offsets from the top-left corner, so the full-width
        // window starts 100 pixels below the top. FLAG_NOT_FOCUSABLE keeps keyboard focus with the
        // app underneath and lets touches outside the window pass through.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        // Adding a TYPE_APPLICATION_OVERLAY window requires the draw-over-other-apps permission;
        // without it, addView throws.
        params.y = 100;

        // 添加悬浮窗
        windowManager.addView(rootView, params);

        // 初始化 RecyclerView 适配器
        adapter = new ChatStoreAdapter(0);
        // The list then gets the adapter, a fixed size and no item animator, so updates appear
        // without change animations.
        a0_2.o((RecyclerView) binding.contentList);
        ((RecyclerView)binding.contentList).setAdapter(adapter);

        ((RecyclerView)binding.contentList).setHasFixedSize(true);
        ((RecyclerView)binding.contentList).setItemAnimator(null);

        // 处理拖动
        ConstraintLayout dragView = rootView.findViewById(R.id.cl_top_bar);
        // Dragging the top bar works on the same params object that was passed to addView.
        dragView.setOnTouchListener(new DragTouchListener(this, params));

        // 置顶按钮
        ImageView topButton = rootView.findViewById(R.id.iv_top);
        topButton.setOnClickListener(new a_2(this, 1, params));

        // 关闭按钮
        ImageView closeButton = rootView.findViewById(R.id.iv_close);
        // Closing stops the service only while instance is set; onDestroy then removes the window
        // and the registered listener.
        closeButton.setOnClickListener(view -> {
            if (CallTransFloatWindowService.instance != null) {
                stopSelf();
            }

        });
        
        // The key string must stay identical to the one removed in onDestroy, or the listener
        // stays registered after the service ends.
        x_2 registry = PendingCallbacks.registry;
        FloatWindowListener listener1 = new FloatWindowListener(this);
        // 传递回调接口
        registry.a.put("CallTransFloatWindowService", listener1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FeatureLog.logDebug("CallTransFloatWindowService", "onDestroy");
        // Cleared first so the close handler no longer treats this service as alive.
        instance = null;
        // removeView runs only when a root view was inflated.
        if (rootView != null) {
            windowManager.removeView(rootView);
        }
        x_2 registry = PendingCallbacks.registry;
        registry.a.remove("CallTransFloatWindowService");
    }
}
