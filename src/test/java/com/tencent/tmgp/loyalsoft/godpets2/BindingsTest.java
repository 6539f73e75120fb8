/*
 * Checks the generated view-binding classes against their layouts. Each binding's static inflate
 * is called reflectively, and every public instance field must come back non-null. A parent passed
 * with attach set must receive the root. Calling bind on a tree that lacks a required view must
 * throw NullPointerException naming the missing id.
 */
package com.tencent.tmgp.loyalsoft.godpets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.tmgp.loyalsoft.godpets2.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Taken from a fully set-up splash activity, so layouts inflate with an activity context
     * rather than the bare application.
     */
    private final LayoutInflater inflater =
            LayoutInflater.from(Robolectric.buildActivity(NewSplashActivity.class).setup().get());

    @Test
    public void everyBindingInflatesItsLayoutAndBindsItsViews() throws Exception {
        Class<?>[] bindings = {ActivityNewSplashBinding.class, ActivityStaticPageBinding.class,
                ContentNewSplashBinding.class, ExpandableChooserRowBinding.class,
                ExpandableMultipleChooserRowBinding.class, MainBinding.class,
                MultipleFileSelectionPanelBinding.class, MyToastBinding.class,
                SplashScreenLayoutBinding.class, SslCertificateWarningBinding.class};
        for (Class<?> type : bindings) {
            // inflate(LayoutInflater) is static, hence the null receiver; the cast fails if a
            // listed class is not a ViewBinding.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(binding.getRoot());
            for (Field field : type.getFields()) {
                // Static fields are skipped because only instance fields hold inflated views; the
                // message names the class and field that came back null.
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    @Test
    public void attachesToTheParentWhenAsked() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        MyToastBinding binding = MyToastBinding.inflate(inflater, parent, true);
        assertSame(parent, binding.getRoot().getParent());
    }

    @Test
    public void aMissingViewIsReportedByItsIdName() {
        LinearLayout root = new LinearLayout(inflater.getContext());
        TextView text = new TextView(inflater.getContext());
        // Only my_toast_txt is present, so bind fails on my_toast_cancel, the next required view,
        // as the expected message shows.
        text.setId(R.id.my_toast_txt);
        root.addView(text);
        try {
            MyToastBinding.bind(root);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.tencent.tmgp.loyalsoft.godpets2:id/my_toast_cancel",
                    e.getMessage());
        }
    }
}
