// Stand-in for androidx.viewbinding:viewbinding, which the Maven registry does not serve:
// the one-method interface that the generated binding classes in app/databinding implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
	@NonNull
	View getRoot();
}
