/*
 * This test shows that ListBucket.populate fetches zone models and their impact categories from a
 * pipeline database, reached through a login stored on the server. It first populates with no
 * login stored and expects no codes. It then starts an in-process H2 TCP server on a free port,
 * loads the schema and rows, and stores a PipelineLoginParams pointing at it. A second ListBucket
 * must then see the expected codes and categories.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.portal.app.pc.PricingCenter;
import com.portal.pcm.FList;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.h2.tools.Server;
import org.junit.Test;

/** Zone models of the pipeline DB, reached with the login stored on the server. */
public class ZoneModelTest {

    private static HashSet<Object> set(List<?> values) {
        return new HashSet<Object>(values);
    }

    @Test
    public void zoneModelsAndTheirImpactCategoriesComeFromThePipelineDb() throws Exception {
        // With no pipeline login stored, populate still succeeds and simply returns no zone model
        // codes.
        ListBucket unconnected = new ListBucket();
        assertTrue(unconnected.populate(new FList()));
        assertTrue(unconnected.getStandardZoneModelCodes().isEmpty());

        int port;
        // Binding port 0 gets a free port from the OS. The socket is closed before H2 binds that
        // port, so another process could take it in between.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // -ifNotExists lets a remote client create the mem:zones database on first connect.
        Server server = Server.createTcpServer("-tcpPort", String.valueOf(port), "-ifNotExists").start();
        // H2 keeps an in-memory database only while a connection to it is open, so this connection
        // stays open for the whole test.
        try (Connection db = DriverManager.getConnection("jdbc:h2:tcp://127.0.0.1:" + port + "/mem:zones", "sa", "");
                Statement st = db.createStatement()) {
            st.execute("RUNSCRIPT FROM 'stubs/com/solution42/pipeline-schema.sql'");
            // ZM_APN, the row with 'A', is expected to be left out of the standard zone model
            // codes.
            st.execute("INSERT INTO ifw_zonemodel VALUES (1, 'ZM_STD', 'S'), (2, 'ZM_GEO', 'G'), (3, 'ZM_LOC', 'L'), (4, 'ZM_APN', 'A')");
            // The test expects each zone row under the model named in its third column when that
            // column is set, and otherwise under the model in its second column. So NATIONAL (4,
            // 1) counts for ZM_STD, GEO9 (4, 3) for ZM_LOC, and INTL (4, NULL) only for ZM_APN,
            // which is never queried.
            st.execute("INSERT INTO ifw_standard_zone VALUES ('LOCAL', 1, NULL), ('NATIONAL', 4, 1), ('INTL', 4, NULL), ('ROAM', 2, NULL)");
            st.execute("INSERT INTO ifw_geo_zone VALUES ('GEO1', 2, NULL), ('LOCAL', 1, NULL), ('GEO9', 4, 3)");

            // The protocol "h2:tcp" and the database name "mem:zones" are stored with the login.
            // ListBucket presumably builds its connection to the same server from these values.
            new PipelineLoginParams("127.0.0.1", port, "sa", "", "mem:zones", "h2:tcp")
                    .createConfigObjOnServer(PricingCenter.getInstance().getConnectionAfterConfirmation());
            ListBucket lb = new ListBucket();
            assertTrue(lb.populate(new FList()));

            assertEquals(set(Arrays.asList("ZM_STD", "ZM_GEO", "ZM_LOC")), set(lb.getStandardZoneModelCodes()));
            assertEquals(set(Arrays.asList("LOCAL", "NATIONAL")), set(lb.getPipelineImpactCategoryList("ZM_STD")));
            assertEquals(set(Arrays.asList("ROAM", "GEO1")), set(lb.getPipelineImpactCategoryList("ZM_GEO")));
            assertEquals(set(Arrays.asList("GEO9")), set(lb.getPipelineImpactCategoryList("ZM_LOC")));
            // LOCAL appears in both tables for model 1 but must be counted once, so ZM_STD has two
            // categories and not three.
            assertEquals(2, lb.getPipelineImpactCategoryList("ZM_STD").size());
        } finally {
            server.stop();
        }
    }
}
