package org.zenvevex.belrotro.model.gamification;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;

/** A place's crowd info, as the server sends it, written out and read back as a bundle or intent does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CrowdInfoTest {

    @Test
    public void crowdInfoWithAClaimAContributorAndARateCommentSurvivesSerialization() throws Exception {
        CrowdInfo info = new Gson().fromJson("{\"claimBusiness\":{\"title\":\"Claim this place\",\"link\":\"https://biz.example/claim\"},"
                + "\"contributor\":{\"playerId\":7,\"name\":\"Sara\"}}", CrowdInfo.class);
        info.setRateComment((short) 4, "good");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(info);
        }

        CrowdInfo read = (CrowdInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Claim this place", read.getClaimBusiness().title);
        assertEquals("Sara", read.getContributor().name);
        assertEquals("good", read.getRateComment().comment);
    }
}
