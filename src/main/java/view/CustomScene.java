package view;

import javafx.scene.Camera;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.SceneAntialiasing;
import javafx.scene.paint.Color;

public class CustomScene {
    /**
     * The depth buffered scene.
     */
    private final Scene scene;

    /**
     * The default constructor.
     * @param group the root group of the scene.
     * @param camera the camera of the scene.
     * @param antialiasing the antialiasing of the scene.
     */
    public CustomScene(Group group, Camera camera, SceneAntialiasing antialiasing) {
        this.scene = new Scene(group, 1280, 800, true, antialiasing);
        this.scene.setFill(Color.grayRgb(30));
        this.scene.setCamera(camera);
    }

    /**
     * Return the scene.
     * @return the scene.
     */
    public Scene get() {
        return this.scene;
    }
}
