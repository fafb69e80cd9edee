/*
 * Drives a Robolectric-built F2FGameActivity only through input and time. Touches are scaled from
 * the 800 by 480 camera to the view, keys go through the activity, tilt goes to a fake
 * accelerometer, and idle advances the main looper's clock. Lookup helpers read the engine's
 * scene, its child dialog scene and, by reflection, private fields. The accelerometer is
 * registered before setup, so it exists when the activity starts.
 */
package com.nordelio.games;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.entity.RoleEntity;
import com.nordelio.games.scene.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Plays the game through F2FGameActivity as a player does: launch, taps, keys, tilt, time. */
public class Player {
    /**
     * Field initialisers run in order: the activity is created here without any lifecycle, so its
     * sensor service can be read before setup runs.
     */
    public final ActivityController<F2FGameActivity> controller = Robolectric.buildActivity(F2FGameActivity.class);
    public final F2FGameActivity activity = controller.get();
    private final SensorManager mSensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    private final Sensor mAccelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    public Player() {
        shadowOf(mSensors).addSensor(mAccelerometer);
        controller.setup();
    }

    public GameScene scene() {
        // Casts whatever scene the engine holds, so another scene type throws ClassCastException,
        // while a null scene comes back as null.
        return (GameScene) activity.getEngine().getScene();
    }

    public RoleEntity bike() {
        return get(scene(), "motorEntity");
    }

    /** Reads a field (also a private one) for an assertion. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object pObject, String pField) {
        // Walks up from the object's own class so that fields declared in superclasses are found.
        // The first class declaring the name wins, and if no class has it the call fails with
        // AssertionError.
        for (Class<?> type = pObject.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(pField);
                field.setAccessible(true);
                return (T) field.get(pObject);
            } catch (NoSuchFieldException e) {
                continue;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + pField);
    }

    public void idle(long pMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
    }

    /** Idles in steps until the scene shows a child scene of the class, at most pMillis. */
    public <T> T waitFor(Class<T> pChild, long pMillis) {
        // Checks before each 100 ms step, so it returns at once when the dialog is already open.
        // After the limit, the cast throws if another child scene is shown and returns null if
        // none is.
        for (long t = 0; t < pMillis && !pChild.isInstance(scene().getChildScene()); t += 100) {
            idle(100);
        }
        return pChild.cast(scene().getChildScene());
    }

    /** A touch at camera (screen) coordinates of the 800x480 camera. */
    public void touch(int pAction, float pX, float pY) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // A view that is not laid out yet has zero size, so the scale falls back to 1. For
        // example, on a 1600 by 960 view, (700, 240) is sent as (1400, 480).
        float scaleX = view.getWidth() > 0 ? view.getWidth() / 800f : 1, scaleY = view.getHeight() > 0 ? view.getHeight() / 480f : 1;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, pAction, pX * scaleX, pY * scaleY, 0));
    }

    public void tap(float pX, float pY) {
        touch(MotionEvent.ACTION_DOWN, pX, pY);
        touch(MotionEvent.ACTION_UP, pX, pY);
    }

    /** Taps the button with this picture in the open dialog. */
    public void tap(CommonResource.TEXTURE pButton) {
        Sprite button = button(pButton);
        if (button == null) {
            throw new AssertionError("no button " + pButton);
        }
        tap(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
    }

    public Sprite button(CommonResource.TEXTURE pButton) {
        TextureRegion picture = activity.commonResource.getTextureRegionByKey(pButton.mKey);
        // Buttons are matched by their texture region's origin, read by reflection from mX and mY,
        // not by object identity. The first match in bottom-then-top layer order wins, and with no
        // dialog open the result is null.
        for (IEntity entity : entities(scene().getChildScene())) {
            if (entity instanceof Sprite && get(((Sprite) entity).getTextureRegion(), "mX").equals(get(picture, "mX"))
                    && get(((Sprite) entity).getTextureRegion(), "mY").equals(get(picture, "mY"))) {
                return (Sprite) entity;
            }
        }
        return null;
    }

    public void key(int pKeyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pKeyCode));
    }

    public void tilt(float pY) {
        // Sends one reading with x at 0, the given y and 9.8 on z, about one g, stamped with the
        // current elapsed clock.
        shadowOf(mSensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(mAccelerometer)
                .setValues(new float[]{0, pY, 9.8f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    public static List<IEntity> entities(Scene pScene) {
        List<IEntity> entities = new ArrayList<IEntity>();
        if (pScene != null) {
            // When both layers are the same object only one is walked, so no entity is listed
            // twice, and bottom-layer entities come first. Only direct layer children are listed.
            for (Layer layer : pScene.getBottomLayer() == pScene.getTopLayer() ? new Layer[]{pScene.getTopLayer()}
                    : new Layer[]{pScene.getBottomLayer(), pScene.getTopLayer()}) {
                for (int i = 0; i < layer.getEntityCount(); i++) {
                    entities.add(layer.getEntity(i));
                }
            }
        }
        return entities;
    }

    /** The texts of a scene's layers (visible ones when pVisible). */
    public static List<String> texts(Scene pScene, boolean pVisible) {
        List<String> texts = new ArrayList<String>();
        for (IEntity entity : entities(pScene)) {
            if (entity instanceof Text && (!pVisible || entity.isVisible())) {
                texts.add(((Text) entity).getText());
            }
        }
        return texts;
    }

    /** Closes the help picture or the start hint and waits out "ready" and "go". */
    public void startPlay() {
        // Otherwise, a tap at the camera centre is what dismisses the start hint.
        if (scene().getChildScene() instanceof ImageDialog) {
            tap(CommonResource.TEXTURE.BUTTON_CLOSE);
        } else {
            tap(400, 240);
        }
        idle(4200);
    }

    public void restart() {
        // Takes the activity through pause, stop and destroy. The controller is not set up again,
        // so a further run needs a new Player.
        controller.pause().stop().destroy();
    }
}
