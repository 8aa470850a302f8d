#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied
# into target/aars (classes into target/classes, res kept for aapt), puts only the classes of the
# old support-library AARs (target/aars-classes) on the class path, then runs Debian's aapt to
# make R (package cn.elnora.hbzw and each library's package) and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aar"
res_args=()
pkgs=com.lanbetec
for aar in "$T"/aars/*.aar "$T"/aars-classes/*.aar; do
  [ -f "$aar" ] || continue
  d="$T/aar/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'; fi
    # aapt1 rejects <id name="x"/> in values: rewrite to <item type="id" .../>
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  # Kotlin finds an AAR's top-level functions (e.g. BRVAH's getItemView) through its META-INF/*.kotlin_module.
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true; fi
  case "$aar" in */aars-classes/*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --custom-package cn.elnora.hbzw --extra-packages "$pkgs" -F "$T/resources.ap_"
