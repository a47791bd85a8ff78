package net.drarorel.tCloud.feature.ui.employment;

import android.content.Intent;
import android.view.View;

import com.drarivel.lib.doc.DocViewerActivity;
import com.google.gson.Gson;

import net.drarorel.network.api.response.entities.EmploymentEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class EmploymentActivityTest extends ServerTest {

    @Test
    public void certificatesAreListedAndOneOpensInTheDocumentViewer() {
        login(magazine("M001", "示例学报", "U1001", false));
        // what the manuscript tab got from GetCertificates.ashx for the author
        EmploymentEntity entity = new Gson().fromJson("{\"Head\":{\"RspCode\":\"200\"},\"Body\":{\"count\":\"1\",\"list\":["
                + "{\"mid\":\"M001\",\"papernum\":\"2024-0003\",\"title\":\"古籍数字化的方法与实践\",\"fileurl\":\"/cert/2024-0003.pdf\","
                + "\"filename\":\"2024-0003.pdf\",\"paperid\":\"P003\"}]}}", EmploymentEntity.class);
        Intent intent = new Intent().setClassName("net.drarorel.tCloud", EmploymentActivity.class.getName());
        intent.putExtra(EmploymentActivity.ENTITY, entity);
        EmploymentActivity screen = Robolectric.buildActivity(EmploymentActivity.class, intent).setup().get();
        View list = laidOut(screen.findViewById(R.id.recyclerview));
        View title = withText(list, "古籍数字化的方法与实践");
        assertNotNull(title);
        ((View) title.getParent().getParent()).findViewById(R.id.pdf).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(DocViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://mob.example/MD/cert/2024-0003.pdf", viewer.getStringExtra(DocViewerActivity.EXTRA_URL));
    }
}
