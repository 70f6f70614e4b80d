package core.location.app.data;

import com.google.gson.Gson;

public class SerializeUtils {

    /**
     * The object as JSON, to pass between screens.
     */
    public static String serialize(Object object) {
        return new Gson().toJson(object);
    }
}
