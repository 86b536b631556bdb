/*
 * Shows an error screen built from the launching intent's "error" and "response" string extras,
 * with a button that copies the error text to the clipboard. The view binding is inflated before
 * any view is touched. The clipboard manager is fetched once and captured by the click listener.
 */
package me.ananas.hyperlinkknapsack

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import me.ananas.hyperlinkknapsack.databinding.ActivityErrorBinding

class ErrorActivity: AppCompatActivity() {
    private lateinit var binding: ActivityErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        val exception = intent.getStringExtra("error")
        if(exception != null && exception.isNotBlank()) {
            binding.errorContent.text = exception
        } else {
            // A null or blank message falls back to a fixed resource string, so the main view is
            // never empty.
            binding.errorContent.text = resources.getString(R.string.error_no_error_message)
        }

        val response = intent.getStringExtra("response")
        if(response != null && response.isNotBlank()) {
            binding.errorResponse.text = response
        } else {
            // Without a response body, the second view is hidden entirely.
            binding.errorResponse.visibility = View.GONE
        }

        binding.errorCopyButton.setOnClickListener {
            clipboard.setPrimaryClip(ClipData.newPlainText("Exception message", exception))
            // Android 13 and later show their own confirmation when the clipboard changes, so the
            // toast only appears on older versions.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                Toast.makeText(
                    this,
                    R.string.button_copy_exception_confirmation,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
