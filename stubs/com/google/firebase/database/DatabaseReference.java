// Stand-in for Firebase's DatabaseReference: reads the node at its path from the JSON file and
// answers the listener once, on the main thread, unless it was removed before then.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        DataSnapshot snapshot = null;
        DatabaseError error = null;
        try {
            snapshot = read();
        } catch (Exception e) {
            error = new DatabaseError(e.getMessage());
        }
        final DataSnapshot result = snapshot;
        final DatabaseError failure = error;
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                if (result != null) {
                    listener.onDataChange(result);
                } else {
                    listener.onCancelled(failure);
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private DataSnapshot read() throws Exception {
        String name = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (name == null) {
            throw new Exception(FirebaseDatabase.FILE_PROPERTY + " is not set");
        }
        byte[] bytes = Files.readAllBytes(new File(name).toPath());
        Object node = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        String key = null;
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (!(node instanceof JSONObject) || !((JSONObject) node).has(part)) {
                // A path with no data gives onCancelled in this stub, unlike Firebase, which calls
                // onDataChange with a snapshot whose exists() is false.
                throw new Exception("No data at " + path);
            }
            node = ((JSONObject) node).get(part);
            key = part;
        }
        return new DataSnapshot(key, node);
    }
}
