/*
 * Runs the real MainActivity under Robolectric against a local HTTP server on port 8080. Before
 * the class runs, stubs/api_server.py is started if nothing already listens on that port. Tests
 * wait for server data to appear, log in through the on-screen buttons, and check the front page,
 * login errors, both dashboards and logout. One test instead builds the sample data layer's view
 * model directly and sets its own content.
 */
package com.app.cggoods

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.app.cggoods.data.DefaultDataRepository
import com.app.cggoods.ui.main.MainScreen
import com.app.cggoods.ui.main.MainScreenUiState
import com.app.cggoods.ui.main.MainScreenViewModel
import java.io.File
import java.io.IOException
import java.net.Socket
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** MainActivity as Android starts it, against the API stand-in (stubs/api_server.py). */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1800dp")
class AppTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    companion object {
        /** Starts stubs/api_server.py when nothing answers on its port; it ends with the test JVM. */
        @JvmStatic
        @BeforeClass
        fun standIn() {
            // A server that is already listening is reused and is not stopped by this class.
            if (answers()) return
            // Output and errors are merged and discarded, and the shutdown hook ends the process
            // when the JVM exits.
            val server = ProcessBuilder("python3", "stubs/api_server.py")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
            Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
            // Polls every 100 ms until the port accepts a connection.
            while (!answers()) Thread.sleep(100)
        }

        // Opening and closing a TCP socket is the whole check, and any IOException, such as a
        // refused connection, counts as not listening.
        private fun answers() = try {
            Socket("localhost", 8080).close()
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Matches any node containing the text as a substring, and fails if none appears within 10
     * seconds.
     */
    private fun waitForText(text: String) =
        composeRule.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)

    /**
     * onNodeWithText needs exactly one match, which holds because the front page and the login
     * screen each show a single Login text. Text fields are taken in composition order, email
     * first and password second.
     */
    private fun logIn(email: String, password: String) {
        composeRule.onNodeWithText("Login").performClick()
        val fields = composeRule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(email)
        fields[1].performTextInput(password)
        composeRule.onNodeWithText("Login").performClick()
    }

    /**
     * Native graphics mode makes Robolectric draw real pixels, so the saved PNG shows the screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun frontPageShowsStandInDataAndLoginOpensLogin() {
        waitForText("Red Onions")
        // Finds a node whose direct children show the product name, its price and its unit.
        composeRule.onNode(hasAnyChild(hasText("Fresh Tomatoes")) and hasAnyChild(hasText("₹40"))
            and hasAnyChild(hasText("/kg"))).assertExists()
        composeRule.onAllNodesWithText("Spices").assertCountEquals(2)
        composeRule.onNodeWithText("Bulk Rice Deals").assertExists()
        composeRule.waitForIdle()
        saveScreen(File("target/front-page.png"))

        composeRule.onNodeWithText("Login").performClick()
        composeRule.onNodeWithText("Password").assertExists()
    }

    @Test
    fun loginChecksPasswordAndBackReturns() {
        waitForText("Red Onions")
        logIn("admin@cggoods.test", "wrong")
        waitForText("Invalid email or password")
        composeRule.onNodeWithText("Password").assertExists()

        composeRule.onNodeWithContentDescription("Back").performClick()
        composeRule.onNodeWithText("Red Onions").assertExists()
    }

    @Test
    fun adminDashboardShowsProfileAllOrdersAndStatsThenLogsOut() {
        logIn("admin@cggoods.test", "admin123")
        // This line needs both the stats and their user counts, so once it shows, the statistics
        // have loaded.
        waitForText("Active vendors: 1")
        composeRule.onNodeWithText("Arun Mehta").assertExists()
        composeRule.onNodeWithText("Email: admin@cggoods.test").assertExists()
        for (id in listOf("5001", "5002", "5003")) composeRule.onNodeWithText("Order #$id").assertExists()
        composeRule.onNodeWithText("Vendor: Ravi Kumar").assertExists()
        // Each entry is matched as the full text of one Field line.
        for (line in listOf("Revenue: ₹675.0", "Total orders: 3", "Active orders: 2", "Brands: 3", "Low stock: 2", "Customers: 2")) {
            composeRule.onNodeWithText(line).assertExists()
        }

        composeRule.onNodeWithText("Logout").performClick()
        waitForText("Red Onions")
        composeRule.onNodeWithText("Login").assertExists()
    }

    @Test
    fun customerDashboardShowsOwnOrdersWithoutStats() {
        logIn("priya@example.test", "customer123")
        // Waits for an order line and a profile line in turn before checking the rest.
        waitForText("Order #5003")
        waitForText("Address: 7 Lake View, Raipur")
        composeRule.onNodeWithText("Order #5001").assertExists()
        // This customer's list must leave out order 5002 and the statistics card entirely.
        composeRule.onNodeWithText("Order #5002").assertDoesNotExist()
        composeRule.onNodeWithText("Statistics").assertDoesNotExist()
    }

    @Test
    fun dataLayerSampleReachesAndroidAndMainScreenGreetsIt() {
        // The view model is built directly, outside the activity's own screens, and its state must
        // still be Loading right after construction.
        val viewModel = MainScreenViewModel(DefaultDataRepository())
        assertEquals(MainScreenUiState.Loading, viewModel.uiState.value)
        // setContent replaces the activity's UI, so only MainScreen is shown, and only once the
        // state is Success.
        composeRule.activity.setContent {
            val state = viewModel.uiState.collectAsState().value
            if (state is MainScreenUiState.Success) MainScreen(state.data)
        }
        composeRule.onNodeWithText("Hello Android!").assertExists()
        assertEquals(MainScreenUiState.Success(listOf("Android")), viewModel.uiState.value)
    }

    /** Draws the activity's content, which is how the README's start command shows the app. */
    private fun saveScreen(file: File) {
        // Draws the content view into a bitmap of its own size; the target directory must already
        // exist, or opening the stream fails.
        val view: View = composeRule.activity.findViewById(android.R.id.content)!!
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
