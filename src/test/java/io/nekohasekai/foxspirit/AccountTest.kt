/*
 * Robolectric tests for login, registration, password reset and the main screen's account area,
 * each run against the AppTest mock server. They fill fields and click buttons, then poll the main
 * looper until the activity finishes or the expected toast appears. Each test checks the
 * form-encoded bodies the server recorded and what the app stored through UtilForClass. Tests for
 * refused input also check that no request reached the server at all.
 */
package io.nekohasekai.foxspirit

import android.widget.EditText
import android.widget.TextView
import io.nekohasekai.foxspirit.bg.BoxService
import io.nekohasekai.foxspirit.bg.VPNService
import io.nekohasekai.foxspirit.constant.Status
import io.nekohasekai.foxspirit.database.ProfileManager
import io.nekohasekai.foxspirit.ui.MainActivity
import io.nekohasekai.foxspirit.ui.UtilForClass
import io.nekohasekai.foxspirit.ui.login.LoginActivity
import io.nekohasekai.foxspirit.ui.register.RegisterActivity
import io.nekohasekai.foxspirit.ui.resetpassword.ResetPasswordActivity
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class AccountTest : AppTest() {

    /**
     * Sets each EditText found by id to its text, in the order the pairs are given.
     */
    private fun fill(activity: android.app.Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }

    private fun click(activity: android.app.Activity, id: Int) = activity.findViewById<android.view.View>(id).performClick()

    /**
     * Polls until the newest toast has exactly this text; an earlier toast with the same text does
     * not count.
     */
    private fun waitForToast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun loginStoresTheAccountAndOpensMainActivity() {
        // The reply carries token tok1, which must appear at the end of the stored subUrl.
        replies["/api/v1/passport/auth/login"] = json("""{"data":{"token":"tok1","auth_data":"x"}}""")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        fill(activity, R.id.email_input_text to "a@b.c", R.id.password_input_text to "pw")
        click(activity, R.id.login_button)
        waitFor { activity.isFinishing }
        // Form encoding turns @ into %40, so the body reads email=a%40b.c&password=pw.
        assertEquals("email=a%40b.c&password=pw", server.takeRequest().body.readUtf8())
        val stored = UtilForClass(activity)
        assertEquals("a@b.c", stored.readFromFile("userInfo"))
        // The expected URL is the mock server's root without its trailing slash, followed by the
        // subscribe path and the token from the reply.
        assertEquals("${server.url("/").toString().removeSuffix("/")}/api/v1/client/subscribe?token=tok1", stored.readFromFile("subUrl"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun loginShowsTheServersMessage() {
        // A 400 reply's message is expected after the fixed failure prefix in the toast. No
        // account may be stored, which shows as userInfo reading back as an empty string.
        replies["/api/v1/passport/auth/login"] = MockResponse().setResponseCode(400).setBody("""{"message":"密码错误"}""")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        fill(activity, R.id.email_input_text to "a@b.c", R.id.password_input_text to "bad")
        click(activity, R.id.login_button)
        waitForToast("登录失败: 密码错误")
        assertEquals("", UtilForClass(activity).readFromFile("userInfo"))
    }

    @Test
    fun loginRefusesAnEmptyFieldWithoutAsking() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Only the email is filled, so the missing password is caught before any request. The
        // toast is therefore checked at once, without waitFor, and the server counts zero
        // requests.
        fill(activity, R.id.email_input_text to "a@b.c")
        click(activity, R.id.login_button)
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun resetPasswordLinkOpensItsScreen() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(activity, R.id.reset_password)
        assertEquals(ResetPasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun registerSendsTheCodeThenTheRegistration() {
        replies["/api/v1/passport/comm/sendEmailVerify"] = json("""{"data":true}""")
        replies["/api/v1/passport/auth/register"] = json("""{"data":{"token":"tok2","auth_data":"x"}}""")
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        fill(activity, R.id.email_input to "n@b.c")
        click(activity, R.id.get_code_button)
        waitForToast("验证码已发送")
        // takeRequest returns recorded requests in arrival order, so this one is the code request
        // and the next one is the registration.
        assertEquals("email=n%40b.c", server.takeRequest().body.readUtf8())
        // A successful send leaves the code button disabled.
        assertFalse(activity.findViewById<android.view.View>(R.id.get_code_button).isEnabled)
        fill(activity, R.id.verification_code_input to "1234", R.id.password to "pw", R.id.password2 to "pw")
        click(activity, R.id.login_button)
        waitForToast("注册成功")
        // invite_code is sent even when empty, as invite_code= between password and email_code.
        assertEquals("email=n%40b.c&password=pw&invite_code=&email_code=1234", server.takeRequest().body.readUtf8())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun registerRefusesMismatchedPasswords() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // pw and pw2 differ, so registration stops before the network and the server counts zero
        // requests.
        fill(activity, R.id.email_input to "n@b.c", R.id.verification_code_input to "1234", R.id.password to "pw", R.id.password2 to "pw2")
        click(activity, R.id.login_button)
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun refusedCodeRequestsShowTheServersReason() {
        // Register and reset share the sendEmailVerify path. Swapping the reply between the two
        // screens shows that each puts the server's own message after its failure prefix.
        replies["/api/v1/passport/comm/sendEmailVerify"] = MockResponse().setResponseCode(500).setBody("""{"message":"该邮箱已被注册"}""")
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        fill(register, R.id.email_input to "n@b.c")
        click(register, R.id.get_code_button)
        waitForToast("验证码发送失败: 该邮箱已被注册")
        replies["/api/v1/passport/comm/sendEmailVerify"] = MockResponse().setResponseCode(500).setBody("""{"message":"请求过于频繁"}""")
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        fill(reset, R.id.email_input to "r@b.c")
        click(reset, R.id.get_code_button)
        waitForToast("验证码发送失败: 请求过于频繁")
    }

    @Test
    fun resetSendsTheCodeThenTheReset() {
        replies["/api/v1/passport/comm/sendEmailVerify"] = json("""{"data":true}""")
        replies["/api/v1/passport/auth/forget"] = json("""{"data":true}""")
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        fill(activity, R.id.email_input to "r@b.c")
        click(activity, R.id.get_code_button)
        waitForToast("验证码已发送")
        assertEquals("email=r%40b.c", server.takeRequest().body.readUtf8())
        // A one-character code is accepted and sent as email_code=9.
        fill(activity, R.id.verification_code_input to "9", R.id.password to "new", R.id.password2 to "new")
        click(activity, R.id.login_button)
        waitForToast("找回成功")
        assertEquals("email=r%40b.c&password=new&email_code=9", server.takeRequest().body.readUtf8())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun mainScreenShowsTheAccountAndLogsOut() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The account is written before MainActivity starts, so the screen opens logged in and
        // shows the email under the welcome line.
        UtilForClass(app).writeToFile("userInfo", "a@b.c")
        UtilForClass(app).writeToFile("subUrl", "http://sub")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("欢迎回来\na@b.c", activity.title.text.toString())
        assertFalse(activity.buttonLogin.shown())
        assertTrue(activity.buttonLogout.shown())
        // connected: log out ends the connection
        waitFor { runBlocking { ProfileManager.list() }.isNotEmpty() }
        BoxService.start()
        // Robolectric does not run started services by itself. The intent recorded by
        // BoxService.start is taken, and VPNService is created and given one start command by
        // hand.
        Robolectric.buildService(VPNService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        assertEquals("已连接", activity.findViewById<TextView>(R.id.textView).text)
        activity.buttonLogout.performClick()
        // Logout stops the service asynchronously, so the status is polled before the screen is
        // checked for the disconnected text.
        waitFor { BoxService.status == Status.Stopped }
        assertEquals("未连接", activity.findViewById<TextView>(R.id.textView).text)
        assertEquals("游客", activity.title.text.toString())
        assertTrue(activity.buttonLogin.shown() && activity.buttonRegister.shown())
        assertFalse(activity.buttonLogout.shown())
        // Logout also clears the stored subUrl, which reads back as an empty string.
        assertEquals("", UtilForClass(app).readFromFile("subUrl"))
        activity.buttonRegister.performClick()
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.buttonLogin.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
