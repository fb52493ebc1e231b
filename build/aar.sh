#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack the AARs it resolved (lists written by
# dependency:build-classpath), put their classes on the main or test class path, and link
# the app's resources with theirs through Debian's aapt (R sources and the resource APK).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; A=$T/aar; R=$T/generated-sources/r
rm -rf "$A" "$R"; mkdir -p "$A" "$R" $T/classes $T/test-classes
main=$(tr ':' '\n' < $T/aar-main.txt)
res=(); pkgs=(); n=0
for f in $(tr ':' '\n' < $T/aar-test.txt); do
  n=$((n + 1)); d=$A/$n; unzip -qo "$f" -d "$d"
  out=$T/test-classes; grep -qxF "$f" <<< "$main" && out=$T/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$R" -F $T/resources.ap_
