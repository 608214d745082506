package view;

import javafx.scene.PerspectiveCamera;
import javafx.scene.Scene;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Translate;

public class CustomCamera {
    /**
     * The perspective camera of the scene.
     */
    private final PerspectiveCamera camera;

    /**
     * The rotation around the board, from left to right.
     */
    private final Rotate rotateY;

    /**
     * The rotation around the board, from top to bottom.
     */
    private final Rotate rotateX;

    /**
     * The distance between the camera and the centre of the board.
     */
    private final Translate distance;

    /**
     * The last mouse x location, used to turn the camera on a drag.
     */
    private double mouseX;

    /**
     * The last mouse y location, used to turn the camera on a drag.
     */
    private double mouseY;

    /**
     * The default constructor.
     * The camera looks down at the board at an angle, from the white side.
     * @param near the near clip distance.
     * @param far the far clip distance.
     * @param fieldOfView the field of view, in degrees.
     */
    public CustomCamera(double near, double far, double fieldOfView) {
        this.camera = new PerspectiveCamera(true);
        this.camera.setNearClip(near);
        this.camera.setFarClip(far);
        this.camera.setFieldOfView(fieldOfView);
        this.rotateY = new Rotate(0, Rotate.Y_AXIS);
        this.rotateX = new Rotate(-50, Rotate.X_AXIS);
        this.distance = new Translate(0, 0, -190);
        this.camera.getTransforms().addAll(this.rotateY, this.rotateX, this.distance);
    }

    /**
     * Return the camera.
     * @return the perspective camera.
     */
    public PerspectiveCamera getCamera() {
        return this.camera;
    }

    /**
     * Turn the camera around the board when the mouse is dragged on the scene.
     * @param scene the scene.
     */
    public void initMouseControl(Scene scene) {
        scene.setOnMousePressed(event -> {
            this.mouseX = event.getSceneX();
            this.mouseY = event.getSceneY();
        });
        scene.setOnMouseDragged(event -> {
            this.rotateY.setAngle(this.rotateY.getAngle() + (event.getSceneX() - this.mouseX) / 4);
            this.rotateX.setAngle(this.rotateX.getAngle() - (event.getSceneY() - this.mouseY) / 4);
            this.mouseX = event.getSceneX();
            this.mouseY = event.getSceneY();
        });
    }

    /**
     * Bring the camera nearer to or farther from the board.
     * @param deltaY the scroll amount.
     */
    public void scrollCamera(double deltaY) {
        this.distance.setZ(this.distance.getZ() + deltaY / 4);
    }
}
