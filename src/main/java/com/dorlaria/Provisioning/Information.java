package com.dorlaria.Provisioning;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import opt.log.OmLogger;

public class Information {

    /**
     * Reads the server config stored as CONFIG_FILE_NAME in the app's files directory, a JSON
     * object whose "servers" array holds one object a server, named under SERVERNAME. Returns null
     * when there is no such file or it cannot be read or parsed.
     */
    public static ServerConfig fetchServerConfig(Context context) {
        File file = new File(context.getFilesDir(), Constants.CONFIG_FILE_NAME);
        if (!file.exists()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JSONArray servers = new JSONObject(text).getJSONArray("servers");
            ServerConfig serverConfig = new ServerConfig();
            for (int i = 0; i < servers.length(); i++) {
                serverConfig.servers.add(new ServerDetails(servers.getJSONObject(i).getString(Constants.SERVERNAME)));
            }
            return serverConfig;
        } catch (IOException | JSONException e) {
            OmLogger.logger.info("Information", Constants.catchExceptionStackTrace(e));
            return null;
        }
    }
}
