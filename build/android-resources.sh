#!/usr/bin/env bash
# Puts the AAR dependencies on the class path and makes R, for the pom (maven-antrun-plugin,
# generate-sources). Maven puts no AAR on a class path, so each AAR that maven-dependency-plugin
# copied to target/aar/{main,test} is unpacked into its own folder, and its classes.jar and libs/*.jar
# into target/classes (main) or target/test-classes (test). Then Debian's aapt makes R from
# src/main/res plus the main AARs' resources (the app's own res comes first and wins), with an R
# for each library package that has resources, and packs the resources for Robolectric.
# Usage: android-resources.sh <project dir> <build dir>
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk

for scope in main test; do
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  [ -d "$target/aar/$scope" ] || continue
  while read -r aar; do
    dir=$target/aar-unpacked/$scope/${aar#"$target/aar/$scope/"}
    dir=${dir%.aar}
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # unzip exits with 11 when a jar has no META-INF to leave out.
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
  done < <(find "$target/aar/$scope" -name '*.aar' | sort)
done

# apklibs (sources and res, no classes.jar; ViewPagerIndicator): unpacked like the AARs, so their res
# joins the app's below. Of their sources only those the app uses are copied, to
# generated-sources/apklib (a source root of the pom); the others do not build against this SDK, and
# the bundled libs/ (an old support-v4) stay out.
apklib_sources=(com/viewpagerindicator/PageIndicator.java com/viewpagerindicator/CirclePageIndicator.java)
rm -rf "$target/generated-sources/apklib"
mkdir -p "$target/generated-sources/apklib"
if [ -d "$target/aar/main" ]; then
  while read -r apklib; do
    dir=$target/aar-unpacked/main/${apklib#"$target/aar/main/"}
    dir=${dir%.apklib}
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$apklib" -d "$dir"
    for source in "${apklib_sources[@]}"; do
      if [ -f "$dir/src/$source" ]; then
        mkdir -p "$target/generated-sources/apklib/$(dirname "$source")"
        cp "$dir/src/$source" "$target/generated-sources/apklib/$source"
      fi
    done
  done < <(find "$target/aar/main" -name '*.apklib' | sort)
fi

res=(-S "$base/src/main/res")
packages=()
while read -r dir; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ] || [ -d "$dir/src" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done < <(find "$target/aar-unpacked/main" -name AndroidManifest.xml -printf '%h\n' | sort)

# The app's assets and the libraries' (e.g. threetenabp's time zone data).
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
while read -r dir; do
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then assets+=(-A "$dir/assets"); fi
done < <(find "$target/aar-unpacked/main" -name AndroidManifest.xml -printf '%h\n' | sort)
mkdir -p "$target/generated-sources/aapt"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/aapt" \
  --extra-packages "$extra" \
  -F "$target/app-resources.ap_"
