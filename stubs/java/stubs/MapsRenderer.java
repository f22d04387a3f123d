// Stand-in (see README, Stand-ins) for Google Play services' Maps renderer.
package stubs;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Stand-in for Google Play services' Maps renderer (the dynamite module that draws the map),
 * which is not on this machine. It answers the renderer's binder interfaces (creator, map
 * fragment, map, UI settings, projection, camera-update factory, bitmap-descriptor factory,
 * marker, polyline) with the transaction codes Play services and the app send, and keeps the
 * map in memory: camera, map type, traffic and my-location flags, markers, polylines, the shown
 * info window and the listeners. Taps (tapMarker, tapInfoWindow, tapMap, longPress, pan) call the
 * app's registered listeners as the renderer would; the app decides what they do.
 * install() puts it where Play services caches its loaded creator (zzcc.zzc).
 */
public final class MapsRenderer {
    /** The maps made since install(), newest last. */
    public static final List<Map> maps = new ArrayList<>();

    // Play services keeps the first factories it is given, so there is one of each per run.
    private static final CameraUpdates CAMERA_UPDATES = new CameraUpdates();
    private static final Icons ICONS = new Icons();

    private MapsRenderer() {
    }

    /** Makes Play services find this renderer instead of loading its module. */
    public static void install() {
        maps.clear();
        setCreator(proxy("com.google.android.gms.maps.internal.zze", new Creator()));
    }

    /** Puts Play services back to loading its module (which is missing: maps stay empty). */
    public static void uninstall() {
        setCreator(null);
        maps.clear();
    }

    /** The newest map the app was handed. */
    public static Map map() {
        return maps.isEmpty() ? null : maps.get(maps.size() - 1);
    }

    private static void setCreator(Object creator) {
        try {
            Field cache = Class.forName("com.google.android.gms.maps.internal.zzcc").getDeclaredField("zzc");
            cache.setAccessible(true);
            cache.set(null, creator);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object proxy(String className, IBinder binder) {
        try {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(IBinder.class);
            constructor.setAccessible(true);
            return constructor.newInstance(binder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One binder interface: checks the caller's interface token and answers by code. */
    abstract static class Remote extends Binder {
        private final String descriptor;

        Remote(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code > LAST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(descriptor);
            reply.writeNoException();
            answer(code, data, reply);
            return true;
        }

        abstract void answer(int code, Parcel data, Parcel reply);

        final UnsupportedOperationException unknown(int code) {
            return new UnsupportedOperationException(descriptor + " transaction " + code);
        }
    }

    static <T extends Parcelable> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    static void writeTyped(Parcel parcel, Parcelable value) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    static Object unwrap(IBinder binder) {
        return binder == null ? null : ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(binder));
    }

    static IBinder wrap(Object value) {
        return ObjectWrapper.wrap(value).asBinder();
    }

    /** Calls transaction 1 (each listener's only call) on an app callback; gives the reply. */
    static Parcel callBack(IBinder listener, String descriptor, Object argument) {
        return callBack(listener, descriptor, 1, argument);
    }

    static Parcel callBack(IBinder listener, String descriptor, int code, Object argument) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.maps.internal." + descriptor);
            if (argument instanceof IBinder) {
                data.writeStrongBinder((IBinder) argument);
            } else if (argument instanceof Parcelable) {
                writeTyped(data, (Parcelable) argument);
            } else if (argument instanceof Integer) {
                data.writeInt((Integer) argument);
            }
            listener.transact(code, data, reply, 0);
            reply.setDataPosition(0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    /** ICreator: the factories and a map fragment per call. */
    static final class Creator extends Remote {
        Creator() {
            super("com.google.android.gms.maps.internal.ICreator");
        }

        @Override
        void answer(int code, Parcel data, Parcel reply) {
            switch (code) {
                // Only the fragment and the two factories are served here. Any other ICreator call
                // throws UnsupportedOperationException, whereas the real renderer answers it.
                case 2 -> reply.writeStrongBinder(new MapFragment());
                case 4 -> reply.writeStrongBinder(CAMERA_UPDATES);
                case 5 -> reply.writeStrongBinder(ICONS);
                case 9 -> reply.writeInt(1); // the legacy renderer
                case 10 -> { } // initialization logging
                default -> throw unknown(code);
            }
        }
    }

    /** IMapFragmentDelegate: the map's view and lifecycle; getMapAsync hands the map over. */
    static final class MapFragment extends Remote {
        private final Handler main = new Handler(Looper.getMainLooper());
        private Map map;

        MapFragment() {
            super("com.google.android.gms.maps.internal.IMapFragmentDelegate");
        }

        @Override
        void answer(int code, Parcel data, Parcel reply) {
            switch (code) {
                // These lifecycle calls do nothing here, while the real renderer starts, pauses
                // and frees its drawing with them.
                case 3, 5, 6, 8 -> { } // onCreate, onResume, onPause, onDestroy
                case 4 -> {
                    LayoutInflater inflater = (LayoutInflater) unwrap(data.readStrongBinder());
                    // The map's view is an empty FrameLayout and nothing is ever drawn in it,
                    // unlike the real renderer's view, which shows the map.
                    map = new Map(new FrameLayout(inflater.getContext()));
                    reply.writeStrongBinder(wrap(map.view));
                }
                case 7 -> map.destroyed = true;
                case 12 -> {
                    IBinder callback = data.readStrongBinder();
                    main.post(() -> {
                        if (map.destroyed) return;
                        maps.add(map);
                        callBack(callback, "IOnMapReadyCallback", map).recycle();
                    });
                }
                default -> throw unknown(code);
            }
        }
    }

    /** What a camera update does to the camera. */
    interface CameraUpdate extends UnaryOperator<CameraPosition> {
    }

    /** ICameraUpdateFactoryDelegate. */
    static final class CameraUpdates extends Remote {
        CameraUpdates() {
            super("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        }

        @Override
        void answer(int code, Parcel data, Parcel reply) {
            CameraUpdate update;
            switch (code) {
                case 7 -> {
                    CameraPosition position = readTyped(data, CameraPosition.CREATOR);
                    update = camera -> position;
                }
                case 9 -> {
                    LatLng target = readTyped(data, LatLng.CREATOR);
                    float zoom = data.readFloat();
                    update = camera -> new CameraPosition(target, zoom, camera.tilt, camera.bearing);
                }
                // Only these two kinds of update can be made here. Others, such as zooming by
                // steps, scrolling or fitting bounds, throw UnsupportedOperationException, though
                // the real factory builds them.
                default -> throw unknown(code);
            }
            reply.writeStrongBinder(wrap(update));
        }
    }

    /** IBitmapDescriptorFactoryDelegate: an icon is what it was made from (a resource id). */
    static final class Icons extends Remote {
        Icons() {
            super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        }

        @Override
        void answer(int code, Parcel data, Parcel reply) {
            if (code != 1) throw unknown(code);
            // An icon here is only the int read from the call and no bitmap is loaded. Any other
            // descriptor factory call throws, whereas the real factory also makes icons from
            // assets, files and bitmaps.
            reply.writeStrongBinder(wrap(data.readInt()));
        }
    }

    /** IGoogleMapDelegate: one map and everything on it. */
    public static final class Map extends Remote {
        public static final int REASON_GESTURE = 1;
        public static final int REASON_DEVELOPER_ANIMATION = 3;

        public final View view;
        public final List<Marker> markers = new ArrayList<>();
        public final List<Polyline> polylines = new ArrayList<>();
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        public int mapType = 1;
        public boolean trafficEnabled;
        public boolean myLocationEnabled;
        public boolean myLocationButtonEnabled = true;
        /** The marker whose info window is open, and the window's view. */
        public Marker infoWindowMarker;
        public View infoWindow;
        boolean destroyed;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final java.util.Map<String, IBinder> listeners = new java.util.HashMap<>();
        private IBinder infoWindowAdapter;
        private int nextId;

        Map(View view) {
            super("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            this.view = view;
        }

        @Override
        void answer(int code, Parcel data, Parcel reply) {
            switch (code) {
                case 1 -> writeTyped(reply, camera);
                case 4, 5 -> moveCamera((CameraUpdate) unwrap(data.readStrongBinder()), REASON_DEVELOPER_ANIMATION);
                case 9 -> {
                    Polyline polyline = new Polyline(readTyped(data, PolylineOptions.CREATOR));
                    polylines.add(polyline);
                    reply.writeStrongBinder(polyline);
                }
                case 11 -> {
                    Marker marker = new Marker(readTyped(data, MarkerOptions.CREATOR));
                    markers.add(marker);
                    reply.writeStrongBinder(marker);
                }
                case 14 -> {
                    markers.clear();
                    polylines.clear();
                    infoWindowMarker = null;
                    infoWindow = null;
                }
                case 16 -> mapType = data.readInt();
                case 18 -> trafficEnabled = data.readInt() != 0;
                case 22 -> myLocationEnabled = data.readInt() != 0;
                case 25 -> reply.writeStrongBinder(new UiSettings());
                case 26 -> reply.writeStrongBinder(new Projection());
                case 28 -> listeners.put("IOnMapClickListener", data.readStrongBinder());
                case 29 -> listeners.put("IOnMapLongClickListener", data.readStrongBinder());
                case 30 -> listeners.put("IOnMarkerClickListener", data.readStrongBinder());
                case 32 -> listeners.put("IOnInfoWindowClickListener", data.readStrongBinder());
                case 33 -> infoWindowAdapter = data.readStrongBinder();
                case 96 -> listeners.put("IOnCameraMoveStartedListener", data.readStrongBinder());
                case 99 -> listeners.put("IOnCameraIdleListener", data.readStrongBinder());
                // Any setting or listener call not listed throws UnsupportedOperationException
                // here, where the real map accepts it.
                default -> throw unknown(code);
            }
        }

        private Parcel notify(String listener, Object argument) {
            IBinder binder = listeners.get(listener);
            return binder == null ? null : callBack(binder, listener, argument);
        }

        /** The camera jumps to its new place; the move-started and idle calls follow on the main thread. */
        private void moveCamera(CameraUpdate update, int reason) {
            // The camera takes its new position at once, with no animation in between. The app
            // sees only one move-started and one idle call, where the real map moves over time.
            camera = update.apply(camera);
            main.post(() -> {
                if (destroyed) return;
                recycle(notify("IOnCameraMoveStartedListener", reason));
                recycle(notify("IOnCameraIdleListener", null));
            });
        }

        /** The user drags the map to target. */
        public void pan(LatLng target) {
            moveCamera(camera -> new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), REASON_GESTURE);
        }

        /** The user taps a marker: unless the app's listener takes it, its info window opens and the camera centres on it. */
        public void tapMarker(Marker marker) {
            Parcel reply = notify("IOnMarkerClickListener", marker);
            boolean consumed = reply != null && reply.readInt() != 0;
            recycle(reply);
            if (!consumed) {
                showInfoWindow(marker);
                moveCamera(camera -> new CameraPosition(marker.position, camera.zoom, camera.tilt, camera.bearing), REASON_GESTURE);
            }
        }

        /** The user taps the open info window. */
        public void tapInfoWindow() {
            recycle(notify("IOnInfoWindowClickListener", infoWindowMarker));
        }

        /** The user taps the map itself: an open info window closes. */
        public void tapMap(LatLng point) {
            if (infoWindowMarker != null) hideInfoWindow(infoWindowMarker);
            recycle(notify("IOnMapClickListener", point));
        }

        public void longPress(LatLng point) {
            recycle(notify("IOnMapLongClickListener", point));
        }

        /** The marker at position, if any. */
        public Marker markerAt(LatLng position) {
            for (Marker marker : markers) {
                if (marker.position.equals(position)) return marker;
            }
            return null;
        }

        /**
         * The part of the world the camera shows, in Web Mercator (256 dp wide at zoom 0) over
         * the map view's size, or the screen's before the view is laid out.
         */
        public VisibleRegion visibleRegion() {
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            double width = (view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels) / metrics.density;
            double height = (view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels) / metrics.density;
            // Tilt and bearing are ignored, so the region is always an upright rectangle around
            // the target, whereas the real projection slants and turns it with the camera.
            double world = 256 * Math.pow(2, camera.zoom);
            double x = (camera.target.longitude + 180) / 360 * world;
            double sin = Math.sin(Math.toRadians(camera.target.latitude));
            double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
            LatLng northEast = toLatLng(x + width / 2, y - height / 2, world);
            LatLng southWest = toLatLng(x - width / 2, y + height / 2, world);
            return new VisibleRegion(southWest, new LatLng(southWest.latitude, northEast.longitude),
                new LatLng(northEast.latitude, southWest.longitude), northEast, new LatLngBounds(southWest, northEast));
        }

        private static LatLng toLatLng(double x, double y, double world) {
            double n = Math.PI * (1 - 2 * y / world);
            return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / world * 360 - 180);
        }

        /** Opens a marker's info window: the app's adapter draws it (its window, else its contents), else title and snippet. */
        void showInfoWindow(Marker marker) {
            View window = null;
            if (infoWindowAdapter != null) {
                Parcel reply = callBack(infoWindowAdapter, "IInfoWindowAdapter", marker);
                window = (View) unwrap(reply.readStrongBinder());
                reply.recycle();
                if (window == null) {
                    reply = callBack(infoWindowAdapter, "IInfoWindowAdapter", 2, marker);
                    window = (View) unwrap(reply.readStrongBinder());
                    reply.recycle();
                }
            }
            if (window == null) {
                TextView text = new TextView(view.getContext());
                text.setText(marker.snippet == null ? marker.title : marker.title + "\n" + marker.snippet);
                window = text;
            }
            infoWindowMarker = marker;
            infoWindow = window;
        }

        void hideInfoWindow(Marker marker) {
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
                infoWindow = null;
            }
        }

        private static void recycle(Parcel parcel) {
            if (parcel != null) parcel.recycle();
        }

        /** IUiSettingsDelegate of this map. */
        final class UiSettings extends Remote {
            UiSettings() {
                super("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            }

            @Override
            void answer(int code, Parcel data, Parcel reply) {
                switch (code) {
                    case 3 -> myLocationButtonEnabled = data.readInt() != 0;
                    case 18 -> { } // the map toolbar: none drawn here
                    default -> throw unknown(code);
                }
            }
        }

        /** IProjectionDelegate of this map. */
        final class Projection extends Remote {
            Projection() {
                super("com.google.android.gms.maps.internal.IProjectionDelegate");
            }

            @Override
            void answer(int code, Parcel data, Parcel reply) {
                // Only the visible region is answered. Converting between screen points and
                // coordinates throws here, unlike the real projection.
                if (code != 3) throw unknown(code);
                writeTyped(reply, visibleRegion());
            }
        }

        /** IMarkerDelegate: one marker of this map. */
        public final class Marker extends Remote {
            public final String id = "m" + nextId++;
            public LatLng position;
            public String title;
            public String snippet;
            /** What the icon was made from (a drawable resource id), or null for the default pin. */
            public final Object icon;
            public Object tag;

            Marker(MarkerOptions options) {
                super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                position = options.getPosition();
                title = options.getTitle();
                snippet = options.getSnippet();
                icon = options.getIcon() == null ? null : unwrap(options.getIcon().zza().asBinder());
            }

            public boolean isInfoWindowShown() {
                return infoWindowMarker == this;
            }

            @Override
            void answer(int code, Parcel data, Parcel reply) {
                switch (code) {
                    case 1 -> {
                        markers.remove(this);
                        hideInfoWindow(this);
                    }
                    case 2 -> reply.writeString(id);
                    case 4 -> writeTyped(reply, position);
                    case 5 -> title = data.readString();
                    case 6 -> reply.writeString(title);
                    case 7 -> snippet = data.readString();
                    case 8 -> reply.writeString(snippet);
                    case 11 -> showInfoWindow(this);
                    case 12 -> hideInfoWindow(this);
                    case 13 -> reply.writeInt(isInfoWindowShown() ? 1 : 0);
                    case 16 -> reply.writeInt(data.readStrongBinder() == this ? 1 : 0);
                    case 17 -> reply.writeInt(id.hashCode());
                    case 29 -> tag = unwrap(data.readStrongBinder());
                    case 30 -> reply.writeStrongBinder(wrap(tag));
                    // Moving, dragging, changing the icon, visibility and the other marker calls
                    // not listed throw here, while the real marker supports them.
                    default -> throw unknown(code);
                }
            }
        }

        /** IPolylineDelegate: one line of this map. */
        public final class Polyline extends Remote {
            public final List<LatLng> points;
            public final int color;

            Polyline(PolylineOptions options) {
                super("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                points = new ArrayList<>(options.getPoints());
                color = options.getColor();
            }

            @Override
            void answer(int code, Parcel data, Parcel reply) {
                // Only removal is answered. Changing points, width or colour throws here, and only
                // the points and colour given in the options are kept.
                if (code != 1) throw unknown(code);
                polylines.remove(this);
            }
        }
    }
}
