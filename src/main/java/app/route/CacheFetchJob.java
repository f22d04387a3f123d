/*
 * Runs as a two-argument Kotlin suspend lambda. create copies the captured components, URL and
 * country into a fresh instance bound to the given completion, and invoke starts that copy's
 * invokeSuspend. The body first prunes old files from the cache directory of the FuelCache's
 * context, then makes a blocking OkHttp call to the URL. On a 2xx response with a body, the text
 * goes to FuelCache.saveCsv under the country and the current time goes to setLastUpdate; every
 * other outcome yields FALSE.
 */
package app.route;

import app.fuel.Country;
import app.oblatec.listeners.FuelCache;

import kotlin.coroutines.Continuation;

import okhttp3.Request;

import components.AppComponents;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

/**
 * Downloads a country's station CSV into the cache and records the update time; true on success.
 */
public final class CacheFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {

   // Instance fields
   public final AppComponents components;
   public final String url;
   public final Country cacheKey;

   // Constructors
   public CacheFetchJob(final AppComponents components, final String url, final Country cacheKey, final Continuation completion) {
      super(2, completion);
      this.components = components;
      this.url = url;
      this.cacheKey = cacheKey;
   }

   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      return new CacheFetchJob(this.components, this.url, this.cacheKey, completion);
   }

   @Override
   public final Object invoke(final Object scope, final Object completion) {
      return ((CacheFetchJob)this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      final Country cacheKey = this.cacheKey;

      // Rethrows the exception if the coroutine was resumed with a failure, before any file or
      // network work starts.
      ResultKt.throwOnFailure($result);

      final FuelCache cache = this.components.fuelCache;

      // Drop the other countries' cached files that were not written on the current day of the year
      File cacheDir = cache.context.getCacheDir();
      long currentTimeMillis = System.currentTimeMillis();
      File[] files = cacheDir.listFiles();
      if (files != null) {
         for (File file : files) {
            // This country's file stays: the launcher falls back on it when the download fails.
            if (file.isFile() && !file.getName().equals(cacheKey.name() + ".csv")) {
               long lastModified = file.lastModified();
               Calendar today = Calendar.getInstance();
               today.setTimeInMillis(currentTimeMillis);
               int dayOfYear = today.get(Calendar.DAY_OF_YEAR);
               Calendar modified = Calendar.getInstance();
               modified.setTimeInMillis(lastModified);
               // Only the day-of-year numbers are compared, both read in the default time zone, so
               // the hour a file was written does not matter.
               if (dayOfYear != modified.get(Calendar.DAY_OF_YEAR)) {
                  // The result of delete is ignored, so a file that cannot be removed stays and is
                  // checked again on the next run.
                  file.delete();
               }
            }
         }
      }

      final Request.Builder builder = new Request.Builder();
      builder.url(url);
      Request request = builder.build();
      try {
         OkHttpClient client = this.components.httpClient;
         Response response = client.newCall(request).execute();
         int code = response.code();
         // Any status from 200 to 299 counts as success; a 301, for example, closes the response
         // and logs "Error <country>: 301".
         if (code >= 200 && code < 300) {
            ResponseBody body = response.body();
            String bodyString;
            if (body != null) {
               // ResponseBody.string() reads the whole body into memory and closes it, which also
               // releases the response on this path.
               bodyString = body.string();
            } else {
               bodyString = null;
            }
            // A 2xx response without a body is not logged and ends in FALSE.
            if (bodyString != null) {
               cache.saveCsv(bodyString, cacheKey);
               // The update time is recorded only after the CSV has been handed to saveCsv.
               cache.setLastUpdate(cacheKey, new Date());
               return Boolean.TRUE;
            }
         } else {
            response.close();
            FuelCache.log("Error " + cacheKey + ": " + code);
         }
      } catch (IOException e) {
         // Network and read errors are caught here, so the caller sees the failure as a FALSE
         // result rather than as a thrown exception.
         e.printStackTrace();
         FuelCache.log("Error " + cacheKey + ": " + e.getMessage());
      }
      return Boolean.FALSE;
   }
}
