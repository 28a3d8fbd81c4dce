/*
 * Settings screen whose rows are wired partly here and partly through layout onClick methods. The
 * toolbar arrow closes it, and one row only shows a not-yet-available toast. The feedback row
 * opens an email client through sendEmail, another row opens RouteActivity, and the update row
 * shows a fixed up-to-date toast without checking anything.
 */
package io.nekohasekai.foxspirit.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import io.nekohasekai.foxspirit.R
import io.nekohasekai.foxspirit.ui.route.RouteActivity

class SettingActivity : AppCompatActivity() {

    fun onBackClick(view: View) {
        onBackPressed()
    }
   

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        val my_toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.my_toolbar)
        setSupportActionBar(my_toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayUseLogoEnabled(false)
        my_toolbar.setNavigationOnClickListener { finish() }

        val textSpan = findViewById<View>(R.id.option_all_proxy)
      
        textSpan.setOnClickListener { Toast.makeText(this, "暂未开放", Toast.LENGTH_SHORT).show() }

    }
    
    /**
     * The mailto: data with ACTION_SENDTO narrows the choice to apps that handle email, while
     * recipient, subject and body travel as extras. resolveActivity returns null when no app
     * matches; then only a line goes to standard output, and startActivity is not called.
     */
    private fun sendEmail(recipient: Array<String>, subject: String, message: String) {
        /*  ACTION_SENDTO action to launch an email client installed on your Android device. */
        val mIntent = Intent(Intent.ACTION_SENDTO)
        val uriText = "mailto:"
        val uriData = Uri.parse(uriText)
        mIntent.data = uriData
        mIntent.putExtra(Intent.EXTRA_EMAIL, recipient)
        mIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        mIntent.putExtra(Intent.EXTRA_TEXT, message)

        /* Open the email client if one is installed */
        if (mIntent.resolveActivity(this.packageManager) != null) {
            startActivity(mIntent)
        } else {
            println("No email client installed.")
        }
    }
    fun toGroupLinkPage(view:View){ sendEmail(arrayOf("feedback@mail.example"),"用户反馈","") }
    fun toLanguagePage(view:View){
        var intent = Intent(this, RouteActivity::class.java)
        startActivity(intent)
    }
    fun toUpdateVersion(view:View){ Toast.makeText(this,"已经是最新版本",Toast.LENGTH_SHORT).show() }
}
