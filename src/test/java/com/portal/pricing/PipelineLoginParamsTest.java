/*
 * Stores pipeline database login settings as a config object over a live connection and loads them
 * back. Nothing loads at first, or when the only stored object belongs to another account; all six
 * values load once an object is stored for the connection's own account; after a second store, the
 * newer values are the ones loaded.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.portal.app.pc.PricingCenter;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.PortalContext;
import com.portal.pcm.fields.FldPoid;

import org.junit.Test;

/** The pipeline DB login is stored on the server for the user's account and loaded back. */
public class PipelineLoginParamsTest {

    @Test
    public void theLoginOfTheUsersAccountIsLoadedBack() throws Exception {
        PortalContext ctx = PricingCenter.getInstance().getConnectionAfterConfirmation();
        assertNull(PipelineLoginParams.loadInstance(ctx));

        FList account = new FList();
        account.set(FldPoid.getInst(), new Poid(1L, -1L, "/account"));
        // The poid returned by opcode 1 for an /account flist serves as a second account, which
        // owns the first stored object.
        Poid other = ctx.opcode(1, 0, account).get(FldPoid.getInst());
        new PipelineLoginParams("other-host", 1, "x", "y", "z", "w").createConfigObjOnServer(ctx, other);
        assertNull(PipelineLoginParams.loadInstance(ctx));

        new PipelineLoginParams("db-host", 1521, "pin", "secret", "pipeline", "oracle").createConfigObjOnServer(ctx);
        PipelineLoginParams loaded = PipelineLoginParams.loadInstance(ctx);
        assertEquals("db-host", loaded.getHost());
        assertEquals(1521, loaded.getPort());
        assertEquals("pin", loaded.getUser());
        assertEquals("secret", loaded.getPassword());
        assertEquals("pipeline", loaded.getDbInstance());
        assertEquals("oracle", loaded.getDbDriver());

        new PipelineLoginParams("new-host", 1522, "pin", "secret", "pipeline", "oracle").createConfigObjOnServer(ctx);
        assertEquals("new-host", PipelineLoginParams.loadInstance(ctx).getHost());
    }
}
