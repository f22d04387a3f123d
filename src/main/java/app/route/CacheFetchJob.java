package app.route;

import app.fuel.Country;
import app.oblatec.listeners.FuelCache;

import async.Completion;

import builders.RequestBuilder;

import components.AppComponents;

import coroutines.CoroutineUtils;

import functions.BinaryFunction;

import http.HttpBody;
import http.HttpCall;
import http.HttpClient;
import http.HttpResponse;

import requests.HttpRequest;

import state.SuspendState;

import tasks.SuspendTask;

import values.VoidValue;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public final class CacheFetchJob extends SuspendTask implements BinaryFunction {

   // Instance fields
   public final AppComponents context;
   public final String url;
   public final Country cacheKey;

   // Constructors
   public CacheFetchJob(final AppComponents context, final String url, final Country cacheKey, final Completion completion) {
      super(2, completion);
      this.context = context;
      this.url = url;
      this.cacheKey = cacheKey;
   }

   @Override
   public final Completion create(final Completion completion, final Object value) {
      return new CacheFetchJob(this.context, this.url, this.cacheKey, completion);
   }

   @Override
   public final Object invoke(final Object scope, final Object completion) {
      return ((CacheFetchJob)this.create((Completion) completion, scope)).invokeSuspend(VoidValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      final Country cacheKey = this.cacheKey;
      final SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;

      CoroutineUtils.throwOnFailure($result);

      final FuelCache cache = (FuelCache) this.context.fuelCache;

      // Drop cached files that were not written on the current day of the year
      File cacheDir = cache.context.getCacheDir();
      long currentTimeMillis = System.currentTimeMillis();
      File[] files = cacheDir.listFiles();
      if (files != null) {
         for (File file : files) {
            if (file.isFile()) {
               long lastModified = file.lastModified();
               Calendar today = Calendar.getInstance();
               today.setTimeInMillis(currentTimeMillis);
               int dayOfYear = today.get(Calendar.DAY_OF_YEAR);
               Calendar modified = Calendar.getInstance();
               modified.setTimeInMillis(lastModified);
               if (dayOfYear != modified.get(Calendar.DAY_OF_YEAR)) {
                  file.delete();
               }
            }
         }
      }

      final RequestBuilder builder = new RequestBuilder();
      builder.url(url);
      HttpRequest request = builder.build();
      try {
         HttpClient client = (HttpClient) this.context.httpClient;
         HttpResponse response = HttpCall.create(client, request).execute();
         int code = response.code;
         if (code >= 200 && code < 300) {
            HttpBody body = response.body;
            String bodyString;
            if (body != null) {
               bodyString = body.readText();
            } else {
               bodyString = null;
            }
            if (bodyString != null) {
               cache.saveCsv(bodyString, cacheKey);
               return Boolean.TRUE;
            }
         } else {
            FuelCache.log("Error " + cacheKey + ": " + code);
         }
      } catch (IOException e) {
         e.printStackTrace();
         FuelCache.log("Error " + cacheKey + ": " + e.getMessage());
      }
      return Boolean.FALSE;
   }
}
