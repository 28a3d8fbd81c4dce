/*
 * Lets the user pick one of two proxy modes and shows which one is active. onCreate wires the
 * toolbar arrow, then binds the two option rows. Each click swaps the two check icons, stores the
 * mode under the key "proxyMode" through TheFileController, and leaves for MainActivity. At its
 * end, onCreate reads that same key so the icons match the stored choice.
 */
package io.nekohasekai.foxspirit.ui.route

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import io.nekohasekai.foxspirit.R
import io.nekohasekai.foxspirit.ui.MainActivity
import io.nekohasekai.foxspirit.ui.TheFileController

class RouteActivity : AppCompatActivity() {
    
        /**
         * Public with a View parameter, the form a layout's android:onClick attribute calls; it
         * goes through normal back handling.
         */
        fun onBackClick(view: View) {
            onBackPressed()
        }
       
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_route)
            val my_toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.my_toolbar)
            setSupportActionBar(my_toolbar)
    
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayUseLogoEnabled(false)
            // 找到这些选项
            my_toolbar.setNavigationOnClickListener { 
                finish()
            } // 用于返回上一个界面
            val optionSystemProxy = findViewById<View>(R.id.option_system_proxy)
            val optionAllProxy = findViewById<View>(R.id.option_all_proxy)
            // 找到这些图标
            val iconFirst = findViewById<ImageView>(R.id.icon_first)
            val iconSecond = findViewById<ImageView>(R.id.icon_second)
            // 默认使用系统模式
            iconFirst.setVisibility(View.VISIBLE)
            iconSecond.setVisibility(View.INVISIBLE)
            // 绑定事件
            optionSystemProxy.setOnClickListener {
                iconFirst.visibility = View.VISIBLE
                iconSecond.visibility = View.INVISIBLE
                // Only "AllProxy" is tested when the screen opens; this value, like any other or a
                // missing one, lands on the else branch there.
                TheFileController(this).saveToThePath("proxyMode", "SystemProxy")
                val intent = Intent(this, MainActivity::class.java)
                // finish() only marks this activity to close, so startActivity still runs and
                // MainActivity opens in its place.
                finish()
                startActivity(intent)
            }
        
            optionAllProxy.setOnClickListener {
                iconFirst.visibility = View.INVISIBLE
                iconSecond.visibility = View.VISIBLE
                TheFileController(this).saveToThePath("proxyMode", "AllProxy")
                val intent = Intent(this, MainActivity::class.java)
                finish()
                startActivity(intent)
            }
            //根据所选择的模式展示图标
            var theFileController = TheFileController(this) // 初始化对象
            // Runs after the default icons set above, so the stored value decides what the screen
            // first shows.
            var proxyMode = theFileController.readFromThePath("proxyMode")
            if(proxyMode == "AllProxy")
            {
                iconFirst.visibility = View.INVISIBLE
                iconSecond.visibility = View.VISIBLE
            } else{
                iconFirst.visibility = View.VISIBLE
                iconSecond.visibility = View.INVISIBLE
            }
                       
    
        }    
    }
